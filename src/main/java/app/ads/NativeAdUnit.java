package app.ads;

/**
 * A native ad slot of the status, web and main screens: the same load and show as the full-screen
 * native ad, asked whether it holds an ad through isLoaded.
 */
public class NativeAdUnit extends NativeFullAd {
    public boolean isLoaded() {
        return isAdAvailable();
    }
}
