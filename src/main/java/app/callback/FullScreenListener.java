package app.callback;

/**
 * A full-screen ad was shown (onAdReady) or closed (onAdClosed).
 */
public interface FullScreenListener {
    void onAdReady();

    void onAdClosed();
}
