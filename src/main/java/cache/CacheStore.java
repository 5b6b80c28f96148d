package cache;

import android.app.Application;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory values of the current process (the chosen server's address), kept beside the preferences.
 */
public final class CacheStore {
    public static Application application;

    private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<>();

    private CacheStore() {
    }

    public static void put(String key, String value) {
        if (key != null && value != null) {
            VALUES.put(key, value);
        }
    }
}
