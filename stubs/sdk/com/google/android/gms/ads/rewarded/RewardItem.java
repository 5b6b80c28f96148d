/* Part of the Google Mobile Ads stand-in (see MobileAds.java). */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    public int getAmount() {
        return 1;
    }

    public String getType() {
        return "reward";
    }
}
