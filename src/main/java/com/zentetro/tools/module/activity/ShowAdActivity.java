package com.zentetro.tools.module.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zentetro.tools.NewMainActivity;
import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import app.ads.InterstitialAdManager;
import app.ads.MainNativeAdManager;
import app.ads.NativeFullAdManager;

import app.util.VpnLogcat;

/**
 * Warms the three ad caches, then opens the main screen and closes. It goes straight there, or
 * through the full-screen native ad when one is ready.
 */
public class ShowAdActivity extends BasicActivity {
    @Override
    public void onStart() {
        super.onStart();
        initAds();
        // The check only sees an ad already ready at this moment. A reload started in initAds just
        // before does not count unless it has already finished.
        if (NativeFullAdManager.getReadyAd() == null) {
            VpnLogcat.debug("SplashActivity null");
            // 没有NativeAd就直接跳转到首页
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.putExtra("from", "showAd");
            startActivity(intent);
        } else {
            VpnLogcat.debug("SplashActivity not null");
            NativeFullActivity.start(this, NewMainActivity.class.getName());
        }
        // The router has done its job; back from the next screen does not come here again.
        finish();
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_show_ad);
    }

    public final void initAds() {
        // 初始化NativeFullAdManager广告
        NativeFullAdManager.init(App.appContext);
        // Reload only when nothing is cached, so a ready ad is kept.
        if (NativeFullAdManager.getReadyAd() == null) {
            NativeFullAdManager.reload(App.appContext, null);
        }

        // 初始化InterstitialAdManager广告
        InterstitialAdManager.init(App.appContext);
        if (InterstitialAdManager.getReadyAd() == null) {
            InterstitialAdManager.reload(App.appContext);
        }

        // 初始化MainNativeAdManager广告
        MainNativeAdManager.init(App.appContext);
        if (MainNativeAdManager.getReadyAd() == null) {
            MainNativeAdManager.reload(App.appContext, null);
        }
    }
}
