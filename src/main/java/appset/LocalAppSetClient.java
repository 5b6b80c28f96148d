/*
 * Hands out an app set id that is created on the first request and then read back from the app's
 * private preferences, so it stays the same until the app's data is cleared.
 */
package appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The app-scoped app set id: made once on this device and kept in the app's preferences.
 */
final class LocalAppSetClient implements AppSetClient {
    static final int SCOPE_APP = 1;

    private final SharedPreferences preferences;

    LocalAppSetClient(Context context) {
        preferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    @Override
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        String id = preferences.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the preferences object already holds the
            // new id, so the next call reads it back.
            preferences.edit().putString("app_set_id", id).apply();
        }
        // The returned Task is already complete, so listeners run without waiting.
        return Tasks.forResult(new AppSetIdInfo(id, SCOPE_APP));
    }
}
