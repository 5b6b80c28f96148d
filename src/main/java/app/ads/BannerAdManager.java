/*
 * Manages a single AdMob banner held in static fields. loadBanner creates an AdView with the given
 * size and unit ID, adds it to the container and requests an ad. The pause, resume and destroy
 * methods forward those lifecycle calls to that view when one exists, and destroy also drops the
 * shared banner callback reference.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.callback.BannerCallback;

public class BannerAdManager {

    public static AdView bannerView;
    public static BannerCallback bannerCallback;

    /**
     * 加载横幅广告
     * @param context 上下文
     * @param adUnitId 广告单元ID
     * @param adContainer 广告容器
     * @param adSize 广告大小
     */
    public static void loadBanner(Context context, String adUnitId, ViewGroup adContainer, AdSize adSize) {

        // Each call replaces the shared reference, so pause, resume and destroy act only on the
        // most recently loaded banner.
        bannerView = new AdView(context);
        bannerView.setAdSize(adSize);
        bannerView.setAdUnitId(adUnitId);

        adContainer.addView(bannerView);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    /**
     * 暂停横幅广告
     */

    public static void pauseBanner() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    /**
     * 恢复横幅广告
     */
    public static void resumeBanner() {
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    /**
     * 销毁横幅广告并清理资源
     */
    public static void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (bannerCallback != null) {
            // 确保引用被清除
            bannerCallback = null;
        }
    }

}
