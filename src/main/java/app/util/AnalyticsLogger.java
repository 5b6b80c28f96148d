/*
 * Sends Firebase Analytics events that each carry the same device and app fields. Every log method
 * returns silently when any argument is null. Otherwise it builds a fresh bundle with buildBundle,
 * adds its own keys and logs one event. Any exception is printed and swallowed, so callers never
 * see a failure.
 */
package app.util;

import android.os.Bundle;

import com.zentetro.tools.base.App;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    /**
     * The values sent are whatever the static fields on App hold at call time. A new Bundle is
     * returned on every call, so callers can add keys without touching other events.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", App.deviceId);
        bundle.putString("SDK_INT", App.osVersion);
        bundle.putString("MANUFACTURER", App.deviceManufacturer);
        bundle.putString("MODEL", App.deviceModel);
        bundle.putString("app_version", App.appVersion);
        return bundle;
    }

    public static void logClick(FirebaseAnalytics analytics, String name) {
        if (analytics == null || name == null) return;
        try {
            Bundle bundle = buildBundle();
            // The name is appended to a fixed prefix, e.g. name "connect" logs the event
            // "c_app_clicks_connect".
            analytics.logEvent("c_app_clicks_" + name, bundle);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public static void logError(FirebaseAnalytics analytics, String error) {
        if (analytics == null || error == null) return;
        try {
            Bundle bundle = buildBundle();
            bundle.putString("msg", error);
            analytics.logEvent("c_app_error", bundle);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public static void logException(FirebaseAnalytics analytics,
                                    String tag,
                                    Exception ex) {
        if (analytics == null || tag == null || ex == null) return;
        try {
            Bundle bundle = buildBundle();
            // Tag and exception text are joined by one space, e.g. tag "Conn" and an IOException
            // with message "timeout" give "Conn java.io.IOException: timeout".
            bundle.putString("exception", tag + " " + ex.toString());
            analytics.logEvent("c_exception_logs", bundle);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public static void logConnectFail(FirebaseAnalytics analytics,
                                      String country,
                                      long durationMs) {
        if (analytics == null || country == null) return;
        try {
            Bundle bundle = buildBundle();
            bundle.putString("country", country);
            bundle.putLong("connect_time", durationMs);
            analytics.logEvent("c_connect_fail", bundle);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public static void logConnectSuccess(FirebaseAnalytics analytics,
                                         String country,
                                         long durationMs) {
        if (analytics == null || country == null) return;
        try {
            Bundle bundle = buildBundle();
            bundle.putString("country", country);
            bundle.putLong("connect_time", durationMs);
            // Only the success event also carries GA_ID, read from preferences at logging time.
            // Apart from that its fields match the connect-failure event, with connect_time sent
            // unchanged as a long.
            bundle.putString("GA_ID", PreferenceHelper.getString("GA_ID"));
            analytics.logEvent("c_connect_success", bundle);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
