/*
 * Process-wide Application object that publishes the app context, device identity, device details
 * and screen size through static fields, and counts started activities to tell whether the app is
 * in the foreground. onCreate sets the context and activity stack directly, then hands
 * initServices to TaskExecutor. That task fills deviceId, the device and screen fields, the
 * session id and the Facebook logger, and starts the other services. Code that reads those static
 * fields must allow for them still holding their defaults until the task has run.
 */
package com.zentetro.tools.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.zentetro.tools.R;

import app.network.FastRetrofitFactory;
import app.network.RetrofitFactory;

import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

import cache.CacheStore;

import advert.ActivityStack;

import app.ads.AdsInitializer;
import core.CoreManager;
import platform.PlatformService;
import startup.StartupInitializer;
import app.util.PreferenceHelper;
import app.util.TaskExecutor;
import app.util.VpnDownloader;
import app.util.VpnDualLog;
import app.util.VpnLogcat;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static ActivityStack activityStack;
    public static Context  appContext;

    public static int    screenWidth;
    public static int    screenHeight;
    public static float  screenDensity;
    public static String deviceId;
    public static String osVersion        = "";
    public static String deviceModel      = "";
    public static String deviceManufacturer = "";
    public static String appVersion       = "";
    /**
     * Drawn once per process: nextInt(601) yields 0 to 600, so the id falls between 200 and 800
     * inclusive, and every foreground notification in the process shares it.
     */
    public static final int notificationId =
            new Random().nextInt(601) + 200;

    public UUID sessionId;

    public AppEventsLogger facebookLogger;

    /**
     * Number of activities started but not yet stopped; changed only by onActivityStarted and
     * onActivityStopped.
     */
    public int activeCount = 0;

    // ==== Static Accessors ====

    public static ActivityStack getActivityStack() { return activityStack; }
    public static Context     getAppContext()   { return appContext; }

    /**
     * Reads versionName from the package info on each call; any failure, including appContext
     * still being null before onCreate, yields an empty string.
     */
    public static String getVersionName() {
        try {
            return appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) { return ""; }
    }

    /**
     * Same lookup as getVersionName but returns versionCode, or 0 on any failure.
     */
    public static int getVersionCode() {
        try {
            return appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (Exception e) { return 0; }
    }


    private void initServices() {
        RetrofitFactory.getInstance().getClient()
                .connectionPool().evictAll();
        FastRetrofitFactory.getInstance().getClient()
                .connectionPool().evictAll();

        SharedPreferences prefs = getSharedPreferences(
                "settings_data", MODE_PRIVATE);
        // "NULL" marks that no id is stored: the first run generates one and saves it with its
        // creation time in milliseconds, and later runs reuse the saved value.
        deviceId = prefs.getString("device_id", "NULL");
        if (deviceId.equals("NULL")) {
            deviceId = generateDeviceId();
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("device_id", deviceId);
            ed.putString("device_created", String.valueOf(System.currentTimeMillis()));
            ed.apply();
        }

        loadDeviceInfo();

        // On Android 9 and later, processes cannot share a WebView data directory, so any process
        // whose name differs from the package name gets its own suffix; this has to happen before
        // that process uses a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!appContext.getPackageName().equals(processName))
                WebView.setDataDirectorySuffix(processName);
        }

        sessionId = UUID.randomUUID();


        StartupInitializer.init(appContext);

        VpnDownloader.createDirectories(appContext, "quick_vpn");
        String vpnDir = appContext.getFilesDir().getAbsolutePath() + "/quick_vpn/";
        // Saves the absolute path of the quick_vpn directory created just above under the key
        // shown.
        PreferenceHelper.putString("/data/user/0/com.zentetro.tools/files/free_vpn/", vpnDir);

        // An empty builder gives a VM policy with no detections, replacing whatever VM policy was
        // active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder().build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            PlatformService.getInstance(appContext).start(appContext);

        CoreManager.getInstance().getComponent().init(appContext);

        loadScreenMetrics();

        // Facebook SDK
        FacebookSdk.setAutoInitEnabled(true);
        // Auto-init and automatic event logging are turned on before the logger is created, and
        // one event is logged each time this setup runs.
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        facebookLogger = AppEventsLogger.newLogger(this);
        facebookLogger.logEvent("appSentRequest");
    }

    /**
     * Joins the current time formatted by R.string.get_time, then manufacturer, SDK level, model
     * and app version, in that order. Calendar.MONTH is zero-based, so January contributes 0, and
     * an unknown package contributes "00".
     */
    public final String generateDeviceId() {
        Calendar cal = Calendar.getInstance();
        String timestamp = getResources().getString(R.string.get_time,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND),
                cal.get(Calendar.MILLISECOND));
        String sdkVer  = String.valueOf(Build.VERSION.SDK_INT);
        String model   = String.valueOf(Build.MODEL);
        String maker   = String.valueOf(Build.MANUFACTURER);
        String appVer;
        try {
            appVer = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVer = "00";
        }
        String id = timestamp + maker + sdkVer + model + appVer;
        VpnLogcat.error("key: " + id);
        return id;
    }

    /**
     * Fills the static device fields from Build and the package info, with "00" as the version if
     * the lookup fails.
     */
    public final void loadDeviceInfo() {
        osVersion = String.valueOf(Build.VERSION.SDK_INT);
        deviceModel = String.valueOf(Build.MODEL);
        deviceManufacturer = String.valueOf(Build.MANUFACTURER);
        try {
            appVersion = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "00";
        }
    }

    /**
     * Width and height are in pixels and density is the display scale factor; they are read once,
     * when initServices runs.
     */
    public final void loadScreenMetrics() {
        android.content.res.Resources res =
                getApplicationContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        screenWidth   = dm.widthPixels;
        screenHeight  = dm.heightPixels;
        screenDensity = dm.density;
    }

    /**
     * True while at least one activity is between onStart and onStop; MyReceiver uses it to decide
     * whether to open the main screen.
     */
    public boolean isInForeground() { return activeCount > 0; }

    @Override
    public void onCreate() {
        super.onCreate();

        VpnDualLog.init(this);

        // Assigned before the callbacks, the ad setup and the background task, which receive or
        // read appContext.
        appContext = App.this;

        registerActivityLifecycleCallbacks(this);

        AdsInitializer.initialize(appContext);
        CacheStore.application = App.this;

        activityStack = ActivityStack.getInstance();

        // The remaining setup goes through TaskExecutor, so onCreate does not wait for it.
        TaskExecutor.getInstance(App.this).execute(() -> initServices());
    }

    /**
     * Empty handler, reached through App_LifecycleAdapter when ON_START is dispatched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }

    // ==== ActivityLifecycleCallbacks ====

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Each start is paired with a stop, so the count returns to 0 once every activity is
        // stopped; two starts and one stop leave 1.
        activeCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activeCount--;
    }

    @Override
    public void onActivitySaveInstanceState(
            @NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {}
}
