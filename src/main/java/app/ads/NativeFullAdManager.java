/*
 * Keeps a static pool of three full native ad units, created and started loading once by init.
 * getReadyAd picks the first unit whose isAdAvailable is true, and reload passes one listener to
 * every unit's load. destroyAll detaches those listeners again. All methods except init do nothing
 * while the list is still null.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;

import app.util.VpnLogcat;

public class NativeFullAdManager {

    public static ArrayList<NativeFullAd> nativeFullAds;

    public static NativeFullAd getReadyAd(){

        if (nativeFullAds == null) {
            VpnLogcat.debug("AdMgrNativeFull not init");
            return null;
        }

        // The first available unit in insertion order wins, so unit 1 is preferred over units 2
        // and 3.
        for (NativeFullAd nativeFullAd : nativeFullAds) {
            if (nativeFullAd != null) {
                if (nativeFullAd.isAdAvailable()) return nativeFullAd;
            }
        }

        return null;
    }

    public static void init(Context context){
        if (context == null) return;

        // Guards against rebuilding, so repeated init calls keep the same three units.
        if (nativeFullAds == null) {

            nativeFullAds = new ArrayList<>();

            NativeFullAd ad1 = new NativeFullAd();
            ad1.setAdUnitId("YOUR_NATIVE_FULL_AD_UNIT_ID_1");
            ad1.load(context, null);
            NativeFullAd ad2 = new NativeFullAd();
            ad2.setAdUnitId("YOUR_NATIVE_FULL_AD_UNIT_ID_2");
            ad2.load(context, null);
            NativeFullAd ad3 = new NativeFullAd();
            ad3.setAdUnitId("YOUR_NATIVE_FULL_AD_UNIT_ID_3");
            ad3.load(context, null);

            nativeFullAds.add(ad1);
            nativeFullAds.add(ad2);
            nativeFullAds.add(ad3);

        }

    }

    public static void reload(Context context, AdLoadListener listener){
        if (context == null) return;

        if (nativeFullAds == null) {
            VpnLogcat.debug("AdMgrNativeFull not init");
            return;
        }

        for (NativeFullAd nativeFullAd : nativeFullAds){
            if (nativeFullAd != null) {
                nativeFullAd.load(context, listener);
            }
        }
    }

    /**
     * Only clears each unit's listener; the units stay in the list and can still be returned by
     * getReadyAd or loaded again by reload.
     */
    public static void destroyAll(){
        if (nativeFullAds == null) return;
        for (NativeFullAd nativeFullAd : nativeFullAds){
            if (nativeFullAd != null) {
                nativeFullAd.setListener(null);
            }
        }
    }

}
