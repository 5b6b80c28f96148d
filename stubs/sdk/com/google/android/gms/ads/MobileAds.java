/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here). initialize does
 * nothing; every ad load is answered, after a post to the main looper, with a plain placeholder ad:
 * banners are a plain text view, native ads carry short placeholder texts and no images, and a
 * rewarded ad's show() reports shown, then the reward, then dismissed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** Answers a load the way the SDK does: later, on the main thread. */
    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
