/* Part of the Google Mobile Ads stand-in (see MobileAds.java). */
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
