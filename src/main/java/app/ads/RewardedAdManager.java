/*
 * Holds at most one rewarded ad in static state shared by the whole process. loadAd() fetches an
 * ad, sets loaded, shows the optional loading view and attaches the current full-screen callback.
 * showAd() presents it and forwards the reward to the reward listener, and dismissal clears the ad
 * and loaded so a new load is needed. setFullScreenListener() must run before an ad loads, because
 * it is what creates the callback that onAdLoaded attaches.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.callback.FullScreenListener;
import app.callback.RewardListener;

public class RewardedAdManager {
    private static RewardedAd rewardedAd;
    public static boolean loaded = false;
    private static FullScreenListener fullScreenListener;
    private static RewardListener rewardListener;
    /**
     * Created only by setFullScreenListener(); if it is still null when an ad loads, that ad gets
     * no show or dismiss events.
     */
    private static FullScreenContentCallback fullScreenCallback;

    public static void setFullScreenListener(FullScreenListener listener) {
        fullScreenListener = listener;
        createFullScreenCallback();
    }

    private static FullScreenListener getFullScreenListener() {
        return fullScreenListener;
    }

    private static void setRewardedAd(RewardedAd rewardedAd) {
        RewardedAdManager.rewardedAd = rewardedAd;
    }

    private static RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    private static FullScreenContentCallback getFullScreenCallback(){
        return fullScreenCallback;
    }


    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    private static RewardListener getRewardListener() {
        return rewardListener;
    }

    private static void createFullScreenCallback() {
        fullScreenCallback =  new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // The listener is fetched when the event fires, so one set after loading still
                // receives events, but it must be non-null by then.
                getFullScreenListener().onAdReady();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad makes showAd() a no-op until the next successful load.
                loaded = false;
                setRewardedAd(null);
                getFullScreenListener().onAdClosed();
            }
        };
    }

    public static void loadAd(Context context, View loadingView) {
        String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

        RewardedAd.load(
                context,
                adUnitId,
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        loaded = false;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        loaded = true;
                        if (loadingView != null) {
                            // Shown, when given, as soon as an ad is ready.
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        setRewardedAd(ad);
                        RewardedAdManager.getRewardedAd().setFullScreenContentCallback(getFullScreenCallback());
                    }
                }
        );
    }

    public static void showAd(Activity context) {
        // Nothing happens when no ad is loaded; the reward listener must be set before a reward is
        // earned.
        if (rewardedAd != null) {
            rewardedAd.show(context, new OnUserEarnedRewardListener() {

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    getRewardListener().onUserEarnedReward(rewardItem);
                }

            });
        }
    }
}
