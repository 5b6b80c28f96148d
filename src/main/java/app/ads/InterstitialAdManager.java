/*
 * Keeps a static pool of three interstitial ad units, each with its own unit ID. init builds the
 * pool once and starts every unit loading. getReadyAd hands out the first unit that reports a
 * loaded ad, and reload asks every unit to load again. Both getReadyAd and reload log and do
 * nothing until init has run.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;

import app.util.VpnLogcat;

public class InterstitialAdManager {

    public static ArrayList<InterstitialAdUnit> interstitialAds;

    public static InterstitialAdUnit getReadyAd(){

        if (interstitialAds == null) {
            VpnLogcat.debug("AdMgrInterstitials not init");
            return null;
        }

        // Scans in insertion order, so unit 1 is preferred over units 2 and 3 whenever several are
        // loaded; returns null if none is.
        for (InterstitialAdUnit interstitialAdUnit : interstitialAds) {
            if (interstitialAdUnit != null) {
                if (interstitialAdUnit.isLoaded()) return interstitialAdUnit;
            }
        }

        return null;
    }

    public static void init(Context context){
        if (context == null) return;

        // Only the first call builds the pool, so repeated init calls keep the existing units and
        // their load state.
        if(interstitialAds == null) {

            interstitialAds = new ArrayList<>();
            InterstitialAdUnit ad1 = new InterstitialAdUnit();
            ad1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
            ad1.load(context, null);
            InterstitialAdUnit ad2 = new InterstitialAdUnit();
            ad2.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
            ad2.load(context, null);
            InterstitialAdUnit ad3 = new InterstitialAdUnit();
            ad3.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_3");
            ad3.load(context, null);


            interstitialAds.add(ad1);
            interstitialAds.add(ad2);
            interstitialAds.add(ad3);
        }

    }

    /**
     * Passes no listener, so nobody is told the results; a unit that loaded successfully less than
     * 60 seconds ago is skipped inside InterstitialAdUnit.load.
     */
    public static void reload(Context context){
        if (context == null) return;

        if (interstitialAds == null) {
            VpnLogcat.debug("AdMgrInterstitials not init");
            return;
        }

        for (InterstitialAdUnit interstitialAdUnit : interstitialAds) {
            if (interstitialAdUnit != null) {
                interstitialAdUnit.load(context, null);
            }
        }
    }

}
