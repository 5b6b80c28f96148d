/*
 * Part of the OpenVPN engine stand-in (see OpenVPNService.java): parses the .ovpn text for real into
 * a VpnProfile (remote, proto, dev, auth-user-pass ...).
 */
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private final Map<String, List<String>> options = new LinkedHashMap<>();

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader lines = new BufferedReader(reader);
        for (String line; (line = lines.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.startsWith("<")) {
                String tag = line.substring(1, line.indexOf('>'));
                StringBuilder body = new StringBuilder();
                for (String inner; (inner = lines.readLine()) != null && !inner.trim().equals("</" + tag + ">"); ) {
                    body.append(inner).append('\n');
                }
                options.put(tag, List.of(tag, body.toString()));
                continue;
            }
            // Split on whitespace only; ics-openvpn also honours quotes and backslash escapes.
            List<String> words = new ArrayList<>(List.of(line.split("\\s+")));
            if (words.get(0).equals("setenv") && words.size() > 2 && words.get(1).equals("opt")) {
                words = words.subList(2, words.size());
            }
            // A repeated option replaces the earlier one, so only the last remote is used;
            // ics-openvpn keeps each remote.
            options.put(words.get(0), words);
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError, IOException {
        List<String> remote = options.get("remote");
        if (remote == null || remote.size() < 2) throw new ConfigParseError("no remote in the config");
        VpnProfile profile = new VpnProfile();
        profile.mServerName = remote.get(1);
        if (remote.size() > 2) profile.mServerPort = remote.get(2);
        List<String> proto = options.get("proto");
        if (proto != null && proto.size() > 1) profile.mUseUdp = !proto.get(1).startsWith("tcp");
        List<String> dev = options.get("dev");
        if (dev != null && dev.size() > 1) profile.mDevice = dev.get(1);
        return profile;
    }
}
