/*
 * Serves native ads from a static list of units. getReadyAd returns the first unit whose isLoaded
 * is true, and reload passes one listener to every unit's load. Both methods log and return early
 * while the list is null.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;

import app.util.VpnLogcat;

public class WebNativeAdManager {

    public static ArrayList<NativeAdUnit> webNativeAds;

    public static NativeAdUnit getReadyAd(){

        if (webNativeAds == null) {
            VpnLogcat.debug("AdMgrWebNative not init");
            return null;
        }

        for (NativeAdUnit nativeAdUnit : webNativeAds) {
            if (nativeAdUnit != null) {
                if (nativeAdUnit.isLoaded()) return nativeAdUnit;
            }
        }

        return null;
    }

    public static void reload(Context context, AdLoadListener listener){
        if (context == null) return;

        if (webNativeAds == null) {
            VpnLogcat.debug("AdMgrWebNative not init");
            return;
        }

        for (NativeAdUnit webNativeAd : webNativeAds) {
            if (webNativeAd != null) {
                webNativeAd.load(context, listener);
            }
        }
    }

}
