/*
 * Loads one AdMob native ad at a time, keeps it for up to 60 seconds, and renders it into a
 * caller's FrameLayout. load() answers from the cache when a fresh ad exists and limits new
 * requests to one per whole second. Otherwise it builds an AdLoader whose callbacks replace the
 * cached ad and report to the current listener. Callers then call show(), which inflates the
 * layout, binds the assets through populateAdView() and hooks click confirmation. Results reach
 * the listener as numeric codes: 2 loaded, 3 failed with the error code, 4 clicked or click
 * cancelled, 5 click confirmed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.VpnLogcat;
import com.zentetro.tools.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * description： admob 大图
 */

public class NativeFullAd {

    /**
     * Most recently loaded ad; a newer load destroys and replaces it, and show() renders it, so it
     * must be non-null before show() is called.
     */
    private NativeAd nativeAd;
    /**
     * Read by every callback at the moment it fires, so a later load() with another listener also
     * redirects callbacks of requests already in flight.
     */
    private AdLoadListener listener;
    public String adUnitId;

    public static String TAG_PREFIX = "NativeFull ";
    public String adType = "NativeFull";
    /**
     * Epoch seconds of the last successful load; zero means never, which makes the 60-second
     * freshness check fail.
     */
    private long lastLoadTime = 0;
    /**
     * Epoch seconds of the last network request, used by load() for its once-per-second limit.
     */
    public long lastRequestTime = 0;

    /**
     * Last FrameLayout the ad was shown in, made visible by show().
     */
    public FrameLayout container = null;

    public NativeFullAd() {
        nativeAd = null;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(AdLoadListener adLoadListener) {
        this.listener = adLoadListener;
    }

    /**
     * Fresh means loaded within the last 60 seconds, in whole seconds: for an ad loaded at 1000,
     * it is still available at 1060 (a difference of 60 is not above 60) and expired at 1061.
     */
    public boolean isAdAvailable() {
        long now = System.currentTimeMillis() / 1000;
        if (now - this.lastLoadTime > 60) {
            return false;
        } else {
            return this.nativeAd != null;
        }
    }

    public void load(final Context context, AdLoadListener adLoadListener) {
        this.listener = adLoadListener;
        // An empty ad unit is only logged; the request still goes ahead with it.
        if (this.adUnitId == null || this.adUnitId.length() == 0) {
            VpnLogcat.debug(TAG_PREFIX + "ad_unit is empty");
        }
        long now = System.currentTimeMillis() / 1000;
        // Strictly under 60 seconds here, so at exactly 60 a cached ad still counts as available
        // but a new request is made anyway.
        if (now - this.lastLoadTime < 60 && isAdAvailable()) {
            VpnLogcat.debug(TAG_PREFIX + "load < 60s");
            if (adLoadListener != null) {
                adLoadListener.onLoadResult(2, "");
            }
            return;
        }

        // at most one request per second
        if (now - this.lastRequestTime < 1) {
            // The comparison uses truncated seconds, so a request at 1000.9 s blocks a call at
            // 1000.95 s but lets one at 1001.1 s through; a call stopped here returns without
            // notifying the listener.
            return;
        } else {
            this.lastRequestTime = System.currentTimeMillis() / 1000;
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, this.adUnitId);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        // The previous ad is destroyed before its reference is dropped, so only
                        // one ad is held at a time.
                        if (NativeFullAd.this.nativeAd != null) {
                            NativeFullAd.this.nativeAd.destroy();
                        }
                        NativeFullAd.this.nativeAd = ad;

                        // Restarts the 60-second freshness window used by isAdAvailable() and
                        // load().
                        NativeFullAd.this.lastLoadTime = System.currentTimeMillis() / 1000;
                        if (listener != null) {
                            listener.onLoadResult(2, "");
                        }
                    }
                });


        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onAdClicked() {
                        if (listener != null) {
                            listener.onLoadResult(4, "");
                            onAdEvent("onAdClicked", null);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return to the app
                        // after tapping on an ad.
                        onAdEvent("onAdClosed", null);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Code to be executed when an ad request fails.
                        if (listener != null) {
                            // Failure reports code 3 with the SDK error code in the message; the
                            // cached ad, if any, is left as it was.
                            listener.onLoadResult(3, "errorCode: " + loadAdError.getCode());
                        }
                        onAdEvent("onAdFailedToLoad", loadAdError);
                    }

                    @Override
                    public void onAdImpression() {
                        // Code to be executed when an impression is recorded for an ad.
                        onAdEvent("onAdImpression", null);
                    }

                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        onAdEvent("onAdLoaded", null);
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        onAdEvent("onAdOpened", null);
                    }
                };

        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the NativeAdView, fills it from the ad, then attaches the ad
     * so the SDK knows which view holds which asset. The layout must contain every id used here,
     * since each found view is cast and dereferenced without a null check.
     */
    public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_native_media_view);
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_native_title));
        adView.setBodyView(adView.findViewById(R.id.ad_native_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_native_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_native_icon));
        // Price and store share one view: store is written last, so when both exist the store text
        // replaces the price, and a null store hides the view even if a price was set.
        adView.setPriceView(adView.findViewById(R.id.ad_native_icon_text));
        adView.setStoreView(adView.findViewById(R.id.ad_native_icon_text));

        ((TextView) (adView.getHeadlineView())).setText(nativeAd.getHeadline() + " ");

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout; the icon below uses GONE and
            // collapses instead.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // Comes after all asset views are set so the ad is tied to the views registered above.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad. One will always be provided,
        // even if the ad doesn't have a video asset.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        if (vc.hasVideoContent()) {

            vc.setVideoLifecycleCallbacks(
                    new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });
        }
    }

    private void onAdEvent(String event, LoadAdError adError) {
    }

    /**
     * Does nothing when the activity or container is null; otherwise it needs a loaded ad, because
     * populateAdView() dereferences nativeAd straight away.
     */
    public void show(Activity activity, FrameLayout frameLayout) {
        if (activity == null) return;
        if (frameLayout == null) return;

        NativeAdView adView = (NativeAdView) activity.
                getLayoutInflater().inflate(R.layout.admob_full_layout, null);

        populateAdView(nativeAd, adView);

        // Clears whatever the container held, so repeated show() calls leave a single ad view.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        this.container = frameLayout;
        this.container.setVisibility(View.VISIBLE);

        // Installed after rendering; a cancelled tentative click reports 4, like a normal click,
        // and a confirmed one reports 5, each only when a listener is set.
        nativeAd.setUnconfirmedClickListener
                (new NativeAd.UnconfirmedClickListener() {
                     // UnconfirmedClickCancelled 回调在用户轻点一次但取消第一次点击操作时发送。
                     @Override
                     public void onUnconfirmedClickCancelled() {
                         if (listener != null) {
                             listener.onLoadResult(4, "");
                         }
                         // The native ad click has been cancelled
                     }

                     @Override
                     public void onUnconfirmedClickReceived(@NonNull String assetId) {
                         //           用户已确认点击一个可点击的资源。
                         if (listener != null) {
                             listener.onLoadResult(5, "");
                         }
                         // A native ad click occurred on the assetId asset
                     }
                 }
                );

    }
}
