package app.util;

import com.downloader.OnCancelListener;

/**
 * The cancel listener VpnDownloader hands to every download: nothing cancels one, so it does nothing.
 */
public final class NullProgress implements OnCancelListener {
    public static final NullProgress INSTANCE = new NullProgress();

    @Override
    public void onCancel() {
    }
}
