/*
 * Thin facade over MeasurementService: every instance method passes its arguments straight to the
 * wrapped service and returns its result unchanged, so all validation, threading and storage live
 * there. createClient() obtains the service through MeasurementService.getInstance() and returns
 * the client the service hands out, rather than building one here. The @Size and @WorkerThread
 * annotations are lint hints only; nothing in this class checks lengths or threads.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

import app.measurement.MeasurementService;

import app.event.EventCallback;

public class AnalyticsClient {

    /**
     * Set once by the constructor; every call below is delegated to it.
     */
    public final MeasurementService measurement;

    public AnalyticsClient(MeasurementService measurement) {
        this.measurement = measurement;
    }

    @NonNull
    @RequiresPermission(allOf = {
        "android.permission.INTERNET",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.WAKE_LOCK"
    })
    public static AnalyticsClient createClient(
        @NonNull Context context,
        @NonNull String firebaseUrl,
        @NonNull String firebaseKey,
        @Nullable String sourceName,
        @NonNull Bundle parameters
    ) {
        // Whether repeated calls share a service is decided by getInstance(), not here.
        MeasurementService service = MeasurementService.getInstance(
            context, firebaseUrl, firebaseKey, sourceName, parameters
        );

        return service.getAnalyticsClient();
    }

    public void setUserId(@NonNull @Size(min = 1L) String uid) {
        measurement.setUserId(uid);
    }

    /**
     * Name length is annotated as 1 to 24; a null origin or params is passed on as given.
     */
    public void logEvent(
        @NonNull @Size(min = 1L, max = 24L) String name,
        @Nullable String origin,
        @Nullable Bundle params
    ) {
        measurement.logEvent(name, origin, params);
    }

    public void deleteUserProperty(@NonNull @Size(min = 1L) String name) {
        measurement.deleteUserProperty(name);
    }

    public long getTimestamp() {
        return measurement.getTimestamp();
    }

    @Nullable
    public String getAppInstanceId() {
        return measurement.getAppInstanceId();
    }

    @Nullable
    public String getAppName() {
        return measurement.getAppName();
    }

    /**
     * Annotated for a worker thread; the property name is limited to 23 characters here versus 24
     * in getUserProperties().
     */
    @NonNull
    @WorkerThread
    public List<Bundle> getConditionalUserProperties(
        @Nullable String origin,
        @Nullable @Size(min = 1L, max = 23L) String name
    ) {
        return measurement.getConditionalUserProperties(origin, name);
    }

    @Nullable
    public String getGmpAppId() {
        return measurement.getGmpAppId();
    }

    @Nullable
    public String getCurrentScreenName() {
        return measurement.getCurrentScreenName();
    }

    @Nullable
    public String getCurrentScreenClass() {
        return measurement.getCurrentScreenClass();
    }

    @WorkerThread
    public int getMaxUserProperties(@NonNull @Size(min = 1L) String origin) {
        return measurement.getMaxUserProperties(origin);
    }

    @NonNull
    @WorkerThread
    public Map<String, Object> getUserProperties(
        @Nullable String origin,
        @Nullable @Size(min = 1L, max = 24L) String name,
        boolean trimBeyondMax
    ) {
        return measurement.getUserProperties(origin, name, trimBeyondMax);
    }

    public void setEventParams(
        @NonNull String origin,
        @NonNull String params,
        @NonNull Bundle resultCallback
    ) {
        measurement.setEventParams(origin, params, resultCallback);
    }

    /**
     * Same service call as removeConditionalUserProperty() but with false as the flag, and its
     * returned Bundle is discarded.
     */
    @Nullable
    public void clearConditionalUserProperty(@NonNull Bundle parameters) {
        measurement.handleConditionalUserProperty(parameters, false);
    }

    /**
     * Passes true as the flag and returns the service's Bundle, which may be null.
     */
    @Nullable
    public Bundle removeConditionalUserProperty(@NonNull Bundle parameters) {
        return measurement.handleConditionalUserProperty(parameters, true);
    }

    /**
     * Accepts only AnalyticsListener, the empty EventCallback subtype declared at the bottom.
     */
    public void registerListener(@NonNull AnalyticsListener listener) {
        measurement.registerListener(listener);
    }

    public void setDefaultEventParameters(@NonNull Bundle parameters) {
        measurement.setDefaultEventParameters(parameters);
    }

    public void setConsentSettings(@NonNull Bundle parameters) {
        measurement.setConsentSettings(parameters);
    }

    /**
     * Screen name and class are each limited to 1 to 36 characters by annotation.
     */
    public void setCurrentScreen(
        @NonNull Activity activity,
        @Nullable @Size(min = 1L, max = 36L) String screenName,
        @Nullable @Size(min = 1L, max = 36L) String screenClass
    ) {
        measurement.setCurrentScreen(activity, screenName, screenClass);
    }

    public void setUserProperty(
        @NonNull String origin,
        @NonNull String name,
        @NonNull Object value
    ) {
        // Always passes true as the fourth argument; callers cannot choose it through this method.
        measurement.setUserProperty(origin, name, value, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        measurement.setDataCollectionEnabled(enabled);
    }

    /**
     * Adds no members; it only narrows which EventCallback objects registerListener() accepts.
     */
    public interface AnalyticsListener extends EventCallback {
    }
}
