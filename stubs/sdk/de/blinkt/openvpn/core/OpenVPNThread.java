/*
 * Part of the OpenVPN engine stand-in (see OpenVPNService.java): the stop entry point.
 */
package de.blinkt.openvpn.core;

public class OpenVPNThread {
    public static boolean stop() {
        OpenVPNService.stop();
        return true;
    }
}
