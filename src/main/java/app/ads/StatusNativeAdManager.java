/*
 * Keeps a static pool of three native ad units, created and started loading once by init.
 * getReadyAd returns the first loaded unit in insertion order, and reload asks every unit to load
 * again with a caller-supplied listener. getReadyAd and reload log and return early until init has
 * created the list.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;

import app.util.VpnLogcat;

public class StatusNativeAdManager {

    public static ArrayList<NativeAdUnit> statusNativeAds;

    public static NativeAdUnit getReadyAd(){

        if (statusNativeAds == null) {
            VpnLogcat.debug("AdMgrStatusNative not init");
            return null;
        }

        for (NativeAdUnit nativeAdUnit : statusNativeAds){
            if (nativeAdUnit != null) {
                if (nativeAdUnit.isLoaded()) return nativeAdUnit;
            }
        }

        return null;
    }

    public static void init(Context context){
        if (context == null) return;

        // Only the first init builds the pool; later calls keep the existing units.
        if (statusNativeAds == null) {

            statusNativeAds = new ArrayList<>();

            NativeAdUnit ad1 = new NativeAdUnit();
            ad1.setAdUnitId("YOUR_STATUS_NATIVE_AD_UNIT_ID_1");
            ad1.load(context, null);
            NativeAdUnit ad2 = new NativeAdUnit();
            ad2.setAdUnitId("YOUR_STATUS_NATIVE_AD_UNIT_ID_2");
            ad2.load(context, null);
            NativeAdUnit ad3 = new NativeAdUnit();
            ad3.setAdUnitId("YOUR_STATUS_NATIVE_AD_UNIT_ID_3");
            ad3.load(context, null);


            statusNativeAds.add(ad1);
            statusNativeAds.add(ad2);
            statusNativeAds.add(ad3);

        }

    }

    /**
     * Unlike init, which loads with no listener, this passes the caller's listener to every unit,
     * so it may hear from each of the three.
     */
    public static void reload(Context context, AdLoadListener listener) {
        if (context == null) return;

        if (statusNativeAds == null) {
            VpnLogcat.debug("AdMgrStatusNative not init");
            return;
        }

        for (NativeAdUnit statusNativeAd : statusNativeAds) {
            if (statusNativeAd != null) {
                statusNativeAd.load(context, listener);
            }
        }
    }


}
