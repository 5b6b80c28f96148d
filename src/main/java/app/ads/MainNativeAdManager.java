/*
 * Keeps a static pool of three native ad units, built once by init and each set loading without a
 * listener. getReadyAd returns the first unit whose isLoaded is true, in insertion order. reload
 * hands the same caller-supplied listener to every unit's load. Both getReadyAd and reload log and
 * return early before init has created the list.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;

import app.util.VpnLogcat;

public class MainNativeAdManager {

    public static ArrayList<NativeAdUnit> mainNativeAds;

    public static NativeAdUnit getReadyAd(){

        if (mainNativeAds == null) {
            VpnLogcat.debug("AdMgrMainNative not init");
            return null;
        }

        for (NativeAdUnit nativeAdUnit : mainNativeAds) {
            if (nativeAdUnit != null) {
                if (nativeAdUnit.isLoaded()) return nativeAdUnit;
            }
        }

        return null;
    }

    public static void init(Context context){
        if (context == null) return;

        // Only the first init builds the pool; later calls leave the existing units and their
        // state untouched.
        if (mainNativeAds == null) {

            mainNativeAds = new ArrayList<>();
            NativeAdUnit ad1 = new NativeAdUnit();
            ad1.setAdUnitId("YOUR_MAIN_NATIVE_AD_UNIT_ID_1");
            ad1.load(context, null);
            NativeAdUnit ad2 = new NativeAdUnit();
            ad2.setAdUnitId("YOUR_MAIN_NATIVE_AD_UNIT_ID_2");
            ad2.load(context, null);
            NativeAdUnit ad3 = new NativeAdUnit();
            ad3.setAdUnitId("YOUR_MAIN_NATIVE_AD_UNIT_ID_3");
            ad3.load(context, null);


            mainNativeAds.add(ad1);
            mainNativeAds.add(ad2);
            mainNativeAds.add(ad3);

        }

    }

    /**
     * The single listener is given to all three units, so it can hear from each of them
     * separately.
     */
    public static void reload(Context context, AdLoadListener listener){
        if (context == null) return;

        if (mainNativeAds == null) {
            VpnLogcat.debug("AdMgrMainNative not init");
            return;
        }

        for (NativeAdUnit nativeAdUnit : mainNativeAds) {
            if (nativeAdUnit != null) {
                nativeAdUnit.load(context, listener);
            }
        }
    }

}
