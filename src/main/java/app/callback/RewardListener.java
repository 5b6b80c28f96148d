/*
 * Receives the RewardItem when the user earns a rewarded ad's reward.
 */
package app.callback;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
