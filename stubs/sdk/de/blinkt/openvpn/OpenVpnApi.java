/*
 * Part of the OpenVPN engine stand-in (see core/OpenVPNService.java): the start entry point.
 */
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.StringReader;

import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

public final class OpenVpnApi {
    private OpenVpnApi() {
    }

    public static void startVpn(Context context, String inlineConfig, String sCountry, String userName, String pw)
            throws RemoteException {
        if (TextUtils.isEmpty(inlineConfig)) throw new RemoteException("config is empty");
        try {
            ConfigParser parser = new ConfigParser();
            parser.parseConfig(new StringReader(inlineConfig));
            VpnProfile profile = parser.convertProfile();
            profile.mName = sCountry;
            profile.mUsername = userName;
            profile.mPassword = pw;
            ProfileManager.getInstance(context).addProfile(profile);
            // In this stub the profile goes straight to OpenVPNService.start, unlike ics-openvpn,
            // which launches its native OpenVPN process.
            OpenVPNService.start(context, profile);
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
