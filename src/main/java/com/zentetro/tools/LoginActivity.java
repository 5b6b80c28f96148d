/*
 * Entry screen that walks the device through consent, anonymous login and config download before
 * opening NewMainActivity. It asks for privacy-policy acceptance once, then reads the advertising
 * ID on a background pool and logs in through the VpnViewModel. A successful login triggers the
 * user-info and config requests, and each result comes back through its own LiveData observer. The
 * config observer compares the server's config version with the stored one. A different version
 * saves the config and downloads files through VpnDownloader, whose callbacks on this activity
 * open the main screen. The same version goes straight on, showing a ready full-screen ad first if
 * there is one. The fields configVersion, appVersion and downloadUrl are filled by the config
 * observer and read by saveServerConfig.
 */
package com.zentetro.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.config.Constant;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.bean.BaseResult;
import com.zentetro.tools.http.bean.ServerData;
import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.http.bean.VpnConfig;
import com.zentetro.tools.module.activity.NativeFullActivity;
import com.zentetro.tools.view.DrawableCenterTextView;

import com.google.gson.Gson;
import app.ads.NativeFullAdManager;
import app.dialog.PrivacyPolicyDialog;
import app.util.AdvertisingIdHelper;
import app.util.PreferenceHelper;
import app.util.TaskCallback;
import app.util.TaskExecutor;
import app.util.ToastHelper;
import app.util.VpnDownloader;
import app.vpn.VpnViewModel;

import com.downloader.Progress;

import java.io.File;
import java.lang.ref.WeakReference;

import cache.CacheStore;

public class LoginActivity extends BasicActivity implements TaskCallback {
    /**
     * Tag shared by every Log line in this activity.
     */
    public final String logTag = "LoginActivity：";

    public String configVersion;
    public double appVersion;
    public String gaId;
    public String downloadUrl;

    public VpnViewModel viewModel;
    /**
     * A weak reference lets the app-wide activity stack track this screen without keeping it alive
     * after it is destroyed.
     */
    public WeakReference<Activity> activityRef = null;

    @BindView(R.id.to_login)
    public DrawableCenterTextView toLogin;

    @Override
    public void initBundle(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }


    @Override
    public void initData() {
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes. Observers bound to this lifecycle receive results only while the
        // screen is started.
        viewModel = new ViewModelProvider(this).get(VpnViewModel.class);
        observeLogin();
        observeUserInfo();
        observeConfig();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListeners() {
        // Download callbacks come back to this activity. onDestroy clears the listener so a
        // finished download cannot reach a destroyed screen.
        VpnDownloader.setListener(this);

        checkProtocol();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a full-screen ad can be loaded again after returning to this
        // screen.
        initVpnSdk();
    }

    /**
     * Starts loading an ad only when none is ready, so that observeConfig can show it before the
     * main screen.
     */
    public final void initVpnSdk() {
        NativeFullAdManager.init(App.appContext);
        if (NativeFullAdManager.getReadyAd() == null) {
            NativeFullAdManager.reload(App.appContext, null);
        }
    }

    public final void checkProtocol() {
        // The key is spelled as stored. onAcceptProtocol must write the same key, or the dialog
        // appears again on each launch.
        boolean acceptProtocol = PreferenceHelper.getBoolean("IS_ACCEPT_PROROCOL");
        if (!acceptProtocol) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
            privacyPolicyDialog.show(getSupportFragmentManager(), view ->
                    onAcceptProtocol(privacyPolicyDialog, view));
            // Applied after show, so the dialog can only be left through its accept action.
            privacyPolicyDialog.setCancelableFlag(false);
        } else {
            requestGaId();
        }
    }

    public final void requestGaId() {
        // The ID lookup and login run on the app's shared background pool.
        TaskExecutor.getInstance(App.getAppContext()).execute(this::saveGaId);
    }

    /**
     * Any exception, including one from the ID lookup, is only printed and login is skipped. The
     * screen then waits for the to_login button.
     */
    private void saveGaId() {
        try {
            gaId = AdvertisingIdHelper.getAdvertisingId(App.appContext);
            PreferenceHelper.putString("GA_ID", gaId);
            Log.e(logTag, "onChanged: " + gaId);
            viewModel.login(gaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void observeLogin() {
        viewModel.getLoginResult().observe(this, new BaseObserve<BaseResult<User>>() {
            @Override
            public void onApiError(@Nullable BaseResult<User> itemBaseResult) {
                ToastHelper.showToast(getString(R.string.device_login_exc));
            }

            @Override
            public void onSuccess(@Nullable BaseResult<User> itemBaseResult) {
                // The result is dereferenced directly, so the callback relies on a non-null
                // wrapper. Only a null payload is ignored.
                User user = itemBaseResult.getData();
                if (user == null) {
                    return;
                }
                Log.e(logTag, "onChanged:getLoginResult " + new Gson().toJson(user));
                PreferenceHelper.putString("USER_ID", user.getUserId());
                // Both requests are issued together. Their results arrive independently through
                // observeUserInfo and observeConfig.
                viewModel.fetchUserInfo();
                viewModel.fetchConfig();
            }
        });
    }

    public final void observeUserInfo() {
        viewModel.getUserInfoResult().observe(this, new BaseObserve<BaseResult<User>>() {
            @Override
            public void onApiError(@Nullable BaseResult<User> itemBaseResult) {
                ToastHelper.showToast(getString(R.string.failed_to_get_info));
            }

            @Override
            public void onSuccess(@Nullable BaseResult<User> itemBaseResult) {
                User user = itemBaseResult.getData();
                if (user == null) {
                    return;
                }
                Log.e(logTag, "onChanged:getUserInfoResult " + new Gson().toJson(user));
                // The user object is written to preferences on a separate short-lived thread
                // rather than the observer's thread.
                new Thread(
                        () -> {
                            PreferenceHelper.putObject("VPN_USER_INFO", user);
                        }
                ).start();
            }
        });
    }

    public final void observeConfig() {
        viewModel.getConfigResult().observe(this, new BaseObserve<BaseResult<VpnConfig>>() {
            @Override
            public void onApiError(@Nullable BaseResult<VpnConfig> itemBaseResult) {
                ToastHelper.showToast(getString(R.string.Configuration_error));
            }

            @Override
            public void onSuccess(@Nullable BaseResult<VpnConfig> itemBaseResult) {
                VpnConfig config = itemBaseResult.getData();
                if (config == null) {
                    return;
                }
                Log.e(logTag, "onChanged:getConfigReult " + new Gson().toJson(config));
                // Compared as a string against the version saved under Constant.API_VERSION. saveServerConfig
                // writes it before downloading, so the same version next time skips the download;
                // a failed download clears it again (onError).
                configVersion = String.valueOf(itemBaseResult.getVersion());
                // A value that is not numeric throws NumberFormatException here, before any config
                // is saved.
                appVersion = Double.parseDouble(config.getApp_version());
                // A config version different from the stored one triggers a fresh download
                if (!configVersion.equals(PreferenceHelper.getString(Constant.API_VERSION))) {
                    // Must be set before saveServerConfig, which stores it as CURRENT_FILE_NAME.
                    downloadUrl = config.getDownload_url();
                    saveServerConfig(config, true);
                    String destPath = PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/");
                    File file = new File(destPath);
                    // A directory at the path read from preferences is emptied before the new
                    // download starts. If nothing is there, nothing is deleted.
                    checkAndDeleteDirectory(file, destPath);
                    // The outcome arrives in onComplete or onError.
                    VpnDownloader.download(LoginActivity.this, downloadUrl);
                } else {
                    try {
                        // Pauses one second on the observer's thread before leaving the screen.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // With no ad ready, the main screen opens directly. Otherwise the full-screen
                    // ad activity is started with the main activity's class name, so it can open
                    // that screen next.
                    if (NativeFullAdManager.getReadyAd() == null) {
                        openMainActivity();
                    } else {
                        NativeFullActivity.start(LoginActivity.this, "com.zentetro.tools.NewMainActivity");
                    }
                }
            }

            private void checkAndDeleteDirectory(File file, String destPath) {
                if (file.isDirectory()) VpnDownloader.deleteFiles(destPath);
            }
        });
    }

    /**
     * Writes server IP and port to both CacheStore and preferences, and writes server name and
     * code only when server data is present. Country, file name and app version are always
     * written, and config.getCountry() must be non-null. When isApiVer is true, the version is
     * stored too: saving "3" makes a later config with version 3 take the no-download branch.
     */
    public final void saveServerConfig(VpnConfig config, boolean isApiVer) {
        ServerData serverData = config.getServerData();
        if (serverData != null) {
            CacheStore.put("CURRENT_IP", serverData.getIp());
            CacheStore.put("CURRENT_PORT", serverData.getPort());
            PreferenceHelper.putString("CURRENT_IP", serverData.getIp());
            PreferenceHelper.putString("CURRENT_PORT", serverData.getPort());
            /*Current server Name*/
            PreferenceHelper.putString("CURRENT_SERVER_NAME", serverData.getName());
            /*Current server Code*/
            PreferenceHelper.putString("COUNTRY_SERVER_CODE", serverData.getCode());
        }
        /*Get the Country name and code*/
        PreferenceHelper.putString("COUNTRY_NAME", config.getCountry().getName());
        PreferenceHelper.putString("COUNTRY_CODE", config.getCountry().getCode());
        PreferenceHelper.putString("CURRENT_FILE_NAME", downloadUrl);
        PreferenceHelper.putString("APP_VERSION", String.valueOf(appVersion));
        if (isApiVer) {
            PreferenceHelper.putString(Constant.API_VERSION, configVersion);
            PreferenceHelper.putBoolean("IS_API_VER_CHANGE", true);
        }
    }

    private void onAcceptProtocol(PrivacyPolicyDialog privacyPolicyDialog, View v) {
        // Persisted before dismissing and requesting the ID, so the dialog is not shown again on
        // the next launch.
        PreferenceHelper.putBoolean("IS_ACCEPT_PROROCOL", true);
        privacyPolicyDialog.dismiss();
        requestGaId();
    }


    @OnClick(R.id.to_login)
    @SuppressLint("NonConstantResourceId")
    public void onClickView(View view) {
        handleClick(view.getId());
    }

    public final void handleClick(int id) {
        // The only view routed here is the to_login button, which skips waiting for login and
        // opens the main screen.
        if (id == R.id.to_login) {
            openMainActivity();
        }
    }

    public final void openMainActivity() {
        Intent intent = new Intent(this, NewMainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VpnDownloader.clearListener();
    }

    /**
     * The main screen opens when the download completes. onPrepare does nothing.
     */
    @Override
    public void onComplete() {
        try {
            // One-second pause before opening the main screen.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        openMainActivity();
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onError() {
        // The config files did not arrive: forget the stored version so the next start downloads again.
        PreferenceHelper.putString(Constant.API_VERSION, "");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(Progress progress) {
    }
}
