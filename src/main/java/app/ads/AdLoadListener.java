/*
 * Receives ad load outcomes; InterstitialAdUnit reports status 2 for loaded and 3 for failure.
 */
package app.ads;

public interface AdLoadListener {
    void onLoadResult(int status, String message);
}
