package platform;

import android.content.Context;

/**
 * Start-up hook of the platform layer, run by App on Lollipop and later. Nothing in the app reads
 * a result from it, and it has nothing to start on this host.
 */
public final class PlatformService {
    private static PlatformService instance;

    private PlatformService() {
    }

    public static synchronized PlatformService getInstance(Context context) {
        if (instance == null) {
            instance = new PlatformService();
        }
        return instance;
    }

    public void start(Context context) {
    }
}
