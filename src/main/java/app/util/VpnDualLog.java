/*
 * Writes each message to logcat and through FileLogger under the tag "[VPN]" while enabled is
 * true; init hands a context to FileLogger.
 */
package app.util;

import android.content.Context;
import android.util.Log;

public final class VpnDualLog {

    public static boolean enabled = true;

    public static void log(String message) {
        if (enabled) {
            Log.d("[VPN]", message);
            FileLogger.write("[VPN]", message);
        }
    }

    public static void init(Context context) {
        FileLogger.init(context);
    }
}
