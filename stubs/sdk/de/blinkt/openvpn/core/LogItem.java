/* Part of the OpenVPN engine stand-in (see OpenVPNService.java): one engine log line. */
package de.blinkt.openvpn.core;

public class LogItem {
    public final String message;

    public LogItem(String message) {
        this.message = message;
    }
}
