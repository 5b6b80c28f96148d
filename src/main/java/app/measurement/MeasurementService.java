/*
 * Holds one process-wide analytics record in memory, which AnalyticsClient reads and writes.
 * Nothing here persists, so every value, including the random app instance id, starts fresh each
 * time the process starts. getInstance builds the single instance on its first call, and later
 * calls return that instance whatever arguments they pass. Every method that touches mutable state
 * is synchronized on the instance, so logging, property changes and reads never interleave. The
 * data-collection switch gates only logEvent.
 */
package app.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.analytics.AnalyticsClient;

/**
 * The process's analytics state behind AnalyticsClient: user id and properties, logged events,
 * conditional user properties, current screen, default event parameters and consent, kept in memory.
 */
public class MeasurementService {
    /**
     * Caps the number of distinct user property names: once 25 are stored, setUserProperty ignores
     * new names. getMaxUserProperties reports this value for any origin.
     */
    public static final int MAX_USER_PROPERTIES = 25;
    private static MeasurementService instance;

    private final String gmpAppId;
    private final String appName;
    private final String appInstanceId = UUID.randomUUID().toString();
    private final AnalyticsClient client = new AnalyticsClient(this);
    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<Bundle> conditionalUserProperties = new ArrayList<>();
    private final List<AnalyticsClient.AnalyticsListener> listeners = new ArrayList<>();
    private final Bundle defaultEventParameters = new Bundle();
    private final Bundle consent = new Bundle();
    private String userId;
    private String screenName;
    private String screenClass;
    private boolean dataCollectionEnabled = true;

    private MeasurementService(String gmpAppId, String appName) {
        this.gmpAppId = gmpAppId;
        this.appName = appName;
    }

    public static synchronized MeasurementService getInstance(Context context, String url, String key,
                                                              String sourceName, Bundle parameters) {
        // Only the first call's arguments take effect. key becomes the GMP app id, and a null
        // sourceName falls back to the package name.
        if (instance == null) {
            instance = new MeasurementService(key, sourceName != null ? sourceName : context.getPackageName());
            instance.defaultEventParameters.putAll(parameters);
        }
        return instance;
    }

    public AnalyticsClient getAnalyticsClient() {
        return client;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    /** Records the event with the default parameters under its own, while data collection is on. */
    public synchronized void logEvent(String name, String origin, Bundle params) {
        if (!dataCollectionEnabled) return;
        // Defaults are copied first so a caller param with the same key overrides them, and the
        // three underscore keys are written last so they override both. For example, defaults
        // {a=1} with params {a=2} log a=2. _uid stays null until setUserId is called.
        Bundle event = new Bundle(defaultEventParameters);
        if (params != null) event.putAll(params);
        event.putString("_name", name);
        event.putString("_origin", origin);
        event.putString("_uid", userId);
        events.add(event);
    }

    public synchronized void deleteUserProperty(String name) {
        userProperties.remove(name);
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public String getAppName() {
        return appName;
    }

    public synchronized List<Bundle> getConditionalUserProperties(String origin, String name) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            // A null name matches every stored property. The returned list is new, but its Bundles
            // are the stored ones, so changing them changes this service's state.
            if (name == null || name.equals(property.getString("name"))) found.add(property);
        }
        return found;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    public synchronized String getCurrentScreenName() {
        return screenName;
    }

    public synchronized String getCurrentScreenClass() {
        return screenClass;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** All user properties, or only the named one. */
    public synchronized Map<String, Object> getUserProperties(String origin, String name, boolean trimBeyondMax) {
        Map<String, Object> found = new HashMap<>();
        // Returns a new map, so callers can change it without touching the stored properties.
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            if (name == null || name.equals(entry.getKey())) found.put(entry.getKey(), entry.getValue());
        }
        return found;
    }

    /** Event parameters set for one origin are not kept apart from the defaults here. */
    public synchronized void setEventParams(String origin, String params, Bundle resultCallback) {
    }

    /** Stores a conditional user property, or with remove takes the one of that name out and returns it. */
    public synchronized Bundle handleConditionalUserProperty(Bundle property, boolean remove) {
        Bundle stored = null;
        for (Bundle candidate : conditionalUserProperties) {
            // Storing always removes the same-named entry before adding, so each name has at most
            // one entry and the last match is that entry. With no match, remove(null) changes
            // nothing.
            if (candidate.getString("name", "").equals(property.getString("name"))) stored = candidate;
        }
        conditionalUserProperties.remove(stored);
        // A copy is stored, so later edits to the caller's Bundle do not reach it. Storing returns
        // null; removing returns the removed entry, or null if there was none.
        if (!remove) conditionalUserProperties.add(new Bundle(property));
        return remove ? stored : null;
    }

    public synchronized void registerListener(AnalyticsClient.AnalyticsListener listener) {
        listeners.add(listener);
    }

    public synchronized void setDefaultEventParameters(Bundle parameters) {
        // Merges into the existing defaults rather than replacing them. Events already logged keep
        // the values they were copied with.
        defaultEventParameters.putAll(parameters);
    }

    public synchronized void setConsentSettings(Bundle parameters) {
        consent.putAll(parameters);
    }

    public synchronized void setCurrentScreen(Activity activity, String name, String screenClassName) {
        screenName = name;
        // When the class name is null, the activity's class name is used, so activity must then be
        // non-null.
        screenClass = screenClassName != null ? screenClassName : activity.getClass().getName();
    }

    /** Sets a user property (or, with a null value, removes it). */
    public synchronized void setUserProperty(String origin, String name, Object value, boolean fromApp) {
        if (value == null) {
            userProperties.remove(name);
        } else if (userProperties.containsKey(name) || userProperties.size() < MAX_USER_PROPERTIES) {
            userProperties.put(name, value);
        }
    }

    public synchronized void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }
}
