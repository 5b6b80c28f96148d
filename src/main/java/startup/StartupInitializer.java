package startup;

import android.content.Context;

import app.startup.AppInitializer;

/**
 * Runs the startup components that the manifest declares, through app.startup.AppInitializer.
 */
public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void init(Context context) {
        AppInitializer.getInstance(context).discoverComponents();
    }
}
