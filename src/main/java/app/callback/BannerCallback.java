package app.callback;

/**
 * Listener slot of BannerAdManager; it is only ever cleared.
 */
public interface BannerCallback {
}
