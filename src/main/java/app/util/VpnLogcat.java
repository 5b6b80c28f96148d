/*
 * Sends debug and error messages to logcat under one tag, skipping them while the static enabled
 * flag is false.
 */
package app.util;

import android.util.Log;

public final class VpnLogcat {

    private static final String TAG = "VPN_Client";

    public static boolean enabled = true;

    public static void debug(String info) {
        if (enabled) {
            Log.d(TAG, info);
        }
    }

    public static void error(String info) {
        if (enabled) {
            Log.e(TAG, info);
        }
    }
}
