/*
 * Screen where the user watches a rewarded ad to gain remaining time, with a native ad shown in a
 * placeholder. initListeners registers this activity with RewardedAdManager for full-screen and
 * reward callbacks, starts an ad load and creates the view model. When a reward is earned,
 * onUserEarnedReward asks VpnViewModel to report it, and the observer posts the returned time
 * total to RemainingTime's live data. onResume either shows a ready native ad or asks
 * StatusNativeAdManager to reload one, with this activity as the listener.
 */
package com.zentetro.tools.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.bean.BaseResult;
import com.zentetro.tools.http.bean.User;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.lang.ref.WeakReference;

import app.ads.AdLoadListener;
import app.ads.NativeAdUnit;
import app.ads.RewardedAdManager;
import app.ads.StatusNativeAdManager;
import app.util.PreferenceHelper;
import app.util.ToastHelper;
import app.vpn.VpnViewModel;

import app.callback.FullScreenListener;
import app.callback.RewardListener;

import data.RemainingTime;

public class WatchAdsActivity extends BasicActivity implements AdLoadListener, FullScreenListener,
        RewardListener {
    public String logTag = "WatchAdsActivity\uff1a";
    public WeakReference<Activity> activityRef = null;
    public VpnViewModel viewModel;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @OnClick({R.id.iv_back, R.id.watch_reward_ads})
    public void onClickView(View v) {
        int id = v.getId();
        handleClick(id);
    }

    @Override
    public void initBundle(Bundle parms) {
        setContentView(R.layout.activity_watch_ads);

        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        tvTitle.setText(R.string.watch_ads);
    }

    @Override
    public void initListeners() {
        RewardedAdManager.setFullScreenListener(this);
        RewardedAdManager.setRewardListener(this);
        RewardedAdManager.loadAd(this, null);
        // observeUserInfo must run before any reward arrives, since it creates the viewModel that
        // onUserEarnedReward calls.
        observeUserInfo();
        loadUserInfo();
    }

    @SuppressLint("SetTextI18n")
    public final void loadUserInfo() {
        // The stored user is read from the VPN_USER_INFO preference but not applied to any view
        // here.
        User user = PreferenceHelper.getObject("VPN_USER_INFO", User.class);
    }

    public final void observeUserInfo() {
        viewModel = new ViewModelProvider(this).get(VpnViewModel.class);
        viewModel.getWatchAdsResult().observe(this, new BaseObserve<BaseResult<User>>() {
            @Override
            public void onSuccess(BaseResult<User> value) {
                // The new remaining time is the sum of the two values the server returned; for
                // example, 600 plus 300 posts 900. postValue delivers it to observers on the main
                // thread.
                RemainingTime.getLiveData().postValue(value.getData().getTimeLeft() +
                        value.getData().getTempTimeLeft());
                showSnackbar(getString(R.string.you_have_earned_5_minutes));
                Log.e(logTag, "onChanged: getWatchAdResult" + value);
            }
        });
    }


    public final void handleClick(int id) {
        if (id == R.id.iv_back) {
            App.getActivityStack().finishCurrentActivity();
        } else if (id == R.id.watch_reward_ads) {
            // Tapping before the rewarded ad has loaded shows a toast instead of the ad.
            if (RewardedAdManager.loaded) {
                RewardedAdManager.showAd(WatchAdsActivity.this);
            } else {
                ToastHelper.showToast(getString(R.string.the_ad_is_loading));
            }
        }
    }

    @Override
    public void onLoadResult(int statusCode, String tag) {
        // Only status code 2 leads to showing the ad, and any exception thrown while showing it is
        // discarded.
        if (statusCode == 2) {
            try {
                showAd();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAdReady() {
        // Each onAdReady callback starts another rewarded-ad load through RewardedAdManager.
        RewardedAdManager.loadAd(this, null);
    }

    @Override
    public void onAdClosed() {
    }

    public final void showAd() {
        NativeAdUnit nativeAd = StatusNativeAdManager.getReadyAd();
        // With no ready native ad, nothing is shown and no reload is requested from here.
        if (nativeAd == null)
            return;

        FrameLayout adLayout = findViewById(R.id.fl_adwebplaceholder6);
        nativeAd.show(this, adLayout);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.e(logTag, "onChanged: onUserEarnedReward" + rewardItem.getAmount());
        viewModel.watchAds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen through the activity stack and is reported as consumed;
        // other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            App.getActivityStack().finishCurrentActivity();
            return true;
        }
        return false;
    }

    /**
     * Left empty so the default back handling does not run; closing goes through onKeyDown
     * instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleAdShow();
    }

    public final void scheduleAdShow() {
        if (StatusNativeAdManager.getReadyAd() != null) {
            // The ready ad is shown 500 ms later on a Handler bound to the calling thread's
            // looper, which is the main thread in onResume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAd();
                }

            }, 500L);
        } else {
            // With no ready ad, a reload is requested with this activity as listener, and its
            // onLoadResult shows the ad when the status is 2.
            StatusNativeAdManager.reload(App.appContext, WatchAdsActivity.this);
        }
    }
}
