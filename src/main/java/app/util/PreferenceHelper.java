/*
 * Static wrappers around one private SharedPreferences file for primitive values and for objects
 * stored as JSON strings. Writes use apply, so they are queued asynchronously, and reads fall back
 * to false, 0 or the empty string when a key is missing.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentetro.tools.base.App;

public final class PreferenceHelper {

    public static void putObject(String key, Object value){
        // A null value is ignored rather than clearing the key, so the previous entry stays.
        if(value==null){
            return;
        }
        String json = JsonUtils.toJson(value);
        getPreferences().edit().putString(key, json).apply();
    }

    public static <T> T getObject(String key, Class<T> classOfT){
        String json = getPreferences().getString(key, "");
        // A missing key reads as the empty string, which maps to null instead of being handed to
        // the JSON parser.
        if(TextUtils.isEmpty(json)){
            return null;
        }else{
            return JsonUtils.fromJson(json, classOfT);
        }
    }

    public static SharedPreferences getPreferences() {
        // Needs App's application context to be available before any call.
        return App.getAppContext().getSharedPreferences("freevpnjko", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
