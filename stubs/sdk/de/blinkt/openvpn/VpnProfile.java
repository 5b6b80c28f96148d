/*
 * Part of the OpenVPN engine stand-in (ics-openvpn's de.blinkt.openvpn, a device-level VPN engine that
 * can't run here): a parsed connection profile.
 */
package de.blinkt.openvpn;

import java.util.HashSet;

public class VpnProfile {
    public String mName;
    public String mServerName;
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public String mDevice = "tun";
    public String mUsername;
    public String mPassword;
    /** With mAllowedAppsVpnAreDisallowed, the packages kept out of the tunnel; else the only ones in it. */
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed = true;
}
