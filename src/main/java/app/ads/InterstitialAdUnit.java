/*
 * Wraps one AdMob interstitial slot. load requests an ad for the stored unit ID, and the SDK's
 * asynchronous callback records the ad, a loaded flag and the load time, then reports to an
 * optional listener with status 2 on success or 3 on failure. A recent successful load is reused
 * instead of sending a new request.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.util.VpnLogcat;

public class InterstitialAdUnit {

    public InterstitialAd interstitialAd;
    /**
     * Epoch seconds of the last successful load; 0 means no load has succeeded yet.
     */
    public long lastLoadTime = 0;
    public boolean loaded = false;
    public String adUnitId;
    public static String logTag = "InterstitialAd1 ";
    public AdLoadListener listener;
    /**
     * Static, so one full-screen callback is shared by every unit and attached to each ad as it
     * loads.
     */
    public static FullScreenContentCallback fullScreenCallback;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public InterstitialAd setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static FullScreenContentCallback getFullScreenCallback() {
        return fullScreenCallback;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load(Context context, AdLoadListener listener) {

        this.listener = listener;

        if (this.adUnitId == null || this.adUnitId.length() == 0) VpnLogcat.debug(logTag + "ad_unit is empty");

        // Skips the request when the last success is under 60 seconds old and the unit is still
        // flagged loaded. For example, loaded at 1000 s and called at 1045 s gives 45 < 60, so the
        // listener gets 2 at once.
        if ((System.currentTimeMillis() / 1000) - lastLoadTime < 60 && isLoaded()) {
            VpnLogcat.debug(logTag + "load < 60s");
            if (this.listener != null) this.listener.onLoadResult(2, "");
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                loaded = true;
                lastLoadTime = System.currentTimeMillis() / 1000;
                setInterstitialAd(ad);
                if (listener != null) listener.onLoadResult(2, "");
                // Each new ad gets the static callback current at load time, so changing
                // fullScreenCallback later leaves already loaded ads unchanged.
                getInterstitialAd().setFullScreenContentCallback(getFullScreenCallback());
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loaded = false;
                if (listener != null) listener.onLoadResult(3, "");
            }
        });

    }

}
