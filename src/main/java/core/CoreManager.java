package core;

import android.content.Context;

import com.downloader.PRDownloader;

/**
 * Holds the app's core component; App initializes it at start, which readies the file downloader
 * before the first config download.
 */
public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    private final Component component = new Component();

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public Component getComponent() {
        return component;
    }

    public static final class Component {
        public void init(Context context) {
            PRDownloader.initialize(context.getApplicationContext());
        }
    }
}
