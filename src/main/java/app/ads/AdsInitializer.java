/*
 * Starts the Mobile Ads SDK and stores one shared Firebase Analytics instance for a non-null
 * context, assigning analytics first so that an exception thrown by SDK startup can be logged
 * through it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AnalyticsLogger;

public class AdsInitializer {


    public static FirebaseAnalytics analytics;

    public static void initialize(Context context) {

        if (context == null) return;

        analytics = FirebaseAnalytics.getInstance(context);
        try {
            MobileAds.initialize(context);
        } catch (Exception e) {
            AnalyticsLogger.logException(analytics, "ADM1", e);
        }
    }
}
