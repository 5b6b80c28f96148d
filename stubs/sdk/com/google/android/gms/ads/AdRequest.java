/* Part of the Google Mobile Ads stand-in (see MobileAds.java). */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
