/*
 * Runs the launch screen: it checks the stored protocol flag, requests the server list, decodes
 * it, pings every server in parallel to find the lowest delay, stores the chosen server in
 * preferences, and then shows an update panel, starts a file download or opens the main screen.
 * onStart registers this activity as the callback of VpnApiClient and VpnDownloader, and onStop
 * and onDestroy clear both. The main screen opens when pingFinished and adsReady are both true,
 * triggered by whichever of the two is set second. A ten-second timer falls back to server index 0
 * if the pings have not all answered. Failures raise errorCount and drive retry dialogs whose
 * progress is kept in firstRetry and retryPending.
 */
package com.zentetro.tools;

import com.zentetro.tools.config.Constant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.module.activity.NativeFullActivity;
import com.zentetro.tools.module.activity.ProtocolActivity;
import com.zentetro.tools.module.bean.ChangeServerBean;
import com.zentetro.tools.module.bean.RequestDataBean;
import com.gyf.immersionbar.BarHide;
import com.nispok.snackbar.Snackbar;

import app.ads.InterstitialAdManager;
import app.ads.MainNativeAdManager;
import app.ads.NativeFullAdManager;
import app.util.AdvertisingIdHelper;
import app.util.AnalyticsLogger;
import app.util.BrowserUtil;
import app.util.CryptoHelper;
import app.util.HttpCallback;
import app.util.JsonUtils;
import app.util.NetUtils;
import app.util.PingUtils;
import app.util.PreferenceHelper;
import app.util.TaskCallback;
import app.util.TaskExecutor;
import app.util.VpnApiClient;
import app.util.VpnDownloader;
import app.util.VpnLogcat;

import com.downloader.Progress;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listener.RefreshPopupWindow;

import okhttp3.Response;

import org.spongycastle.util.encoders.Base64;

import ping.PingCommand;

import com.nispok.snackbar.SnackbarManager;

/**
 * App启动页
 */
public class SplashActivity extends BasicActivity implements TaskCallback, HttpCallback {

    /**
     * 10,000 ms total with a tick every 1,000 ms, so the fallback timer ticks about ten times
     * before onFinish runs.
     */
    private static final int COUNTDOWN_TIME = 1000 * 10;
    private static final int INTERVAL_TIME = 1000;

    @BindView(R.id.iv_splash)
    public ImageView mIvSplash;
    @BindView(R.id.sp_l_update)
    public LinearLayout sp_l_update;
    @BindView(R.id.sp_l_booting)
    public LinearLayout sp_l_booting;
    @BindView(R.id.sp_bt_update)
    public Button sp_bt_update;
    @BindView(R.id.sp_bt_later)
    public Button sp_bt_later;

    public String downloadUrl;
    /**
     * Compared with App.getVersionName() parsed as a double; any higher value shows the update
     * panel instead of continuing.
     */
    public double latestAppVersion;
    /**
     * Compared with the stored Constant.API_VERSION to decide whether the server files must be
     * downloaded again.
     */
    public String apiVersion;

    public String port;
    public String ip;
    public String serverCode;

    public String logTag = "SplashActivity：";
    public String countryCode;

    public RefreshPopupWindow tryAgainLaterDialog;//重试对话框
    public RefreshPopupWindow tryAgainDialog;

    /**
     * Raised by onFailure and by the error dialog's retry; from 2 upward onError shows the
     * try-later text without a retry button.
     */
    public int errorCount = 0;//请求报错次数
    /**
     * Set only in onComplete; together with pingFinished it decides when openMainActivity runs.
     */
    public boolean adsReady = false;
    public boolean pingFinished = false;//ping结果是否返回
    public boolean retryPending = false;//是否处于重试等待状态
    public boolean firstRetry = false;//第一次是否点击重试按钮

    /**
     * Stays 0 unless a later entry in serverList has a strictly lower delay than the minimum so
     * far.
     */
    public int minIndex = 0;//ping最小值的索引
    public int minDelay;//ping的最小值
    /**
     * Raised in each ping task's onPostExecute; the lowest-delay selection runs once it reaches
     * serverList.size().
     */
    public int pingCompleted = 0;//ping完成的数量

    public WeakReference<Activity> activityRef = null;

    public List<ChangeServerBean> serverList;
    public CountDownTimer splashTimer;//计时器
    public String serverName;
    /**
     * Created only in onCreate's accepted-protocol branch; pingServer adds to it, and onDestroy
     * cancels the running entries.
     */
    public ArrayList<AsyncTask> pingTasks;
    /**
     * Field initializers and the instance block below run in source order, so the timer is built
     * with this 10,000 ms value; it is started only in onResponse.
     */
    public int countdownMillis=COUNTDOWN_TIME;


    {
        //超时未完成ping时使用默认服务器
        splashTimer = new CountDownTimer(countdownMillis, INTERVAL_TIME) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                // Stopping here once the pings are done keeps onFinish from replacing the ping
                // choice with index 0.
                if (pingFinished) {
                    splashTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Only on timeout without ping results: it stores server 0, or the stored position
                // (see updateCurrentServer), and opens the main screen only if adsReady is already
                // true.
                if (!pingFinished) {
                    updateCurrentServer(0);
                    if (adsReady) {
                        openMainActivity();
                    }
                }
                splashTimer.cancel();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The weak reference lets the activity stack hold this screen without keeping it alive.
        activityRef = new WeakReference<Activity>(this);
        App.getActivityStack().addActivity(activityRef);
        // Without the stored acceptance flag, the protocol screen opens and this one is finished;
        // pingTasks then stays null.
        if (!PreferenceHelper.getBoolean("IS_ACCEPT_PROROCOL")) {
            startActivity(new Intent(SplashActivity.this, ProtocolActivity.class));//同意弹窗
            App.getActivityStack().finishCurrentActivity();
        } else {
            pingTasks = new ArrayList<AsyncTask>();
            if (sp_l_update != null) {
                sp_l_update.setVisibility(View.GONE);
            }
        }
        // Runs on TaskExecutor in both branches, including the one that has just opened the
        // protocol screen.
        TaskExecutor.getInstance(App.getAppContext()).execute(() -> onStartupReady());
    }

    /**
     * Stores the advertising ID under GA_ID; if the lookup throws, the error is logged and the
     * stored value is left unchanged.
     */
    private void fetchGaid() {
        try {
            String adId = AdvertisingIdHelper.getAdvertisingId(App.appContext);
            PreferenceHelper.putString("GA_ID", adId);
        } catch (Exception e) {
            e.printStackTrace();
            logError("", e, "getGaid");
        }
    }

    private void onStartupReady() {
        VpnApiClient.fetchConfig();
        // Counts launches: a stored UPDATE_NUM of 4 becomes 5.
        int updateCount = PreferenceHelper.getInt("UPDATE_NUM");
        PreferenceHelper.putInt("UPDATE_NUM", updateCount + 1);
        fetchGaidAsync();
        logError("app_start", null, "");
    }

    /**
     * First failure: both flags become true and the try-again dialog shows; its tap clears
     * retryPending and requests again. The next failure finds firstRetry true and retryPending
     * false, so the second branch shows the try-later dialog.
     */
    private void onRetryFailed() {
        if (!firstRetry) {
            firstRetry = true;
            retryPending = true;
            showRetryDialog(getString(R.string.try_again), true);
        }
        if (!retryPending) {
            retryPending = true;
            // A tap on this second dialog leaves instead of retrying.
            firstRetry = false;
            showRetryDialog(getString(R.string.try_again_later), true);
        }
    }

    private void onUpdateConfirmClicked(View v) {
        // Opens the store or browser for the update; the splash stays open underneath.
        BrowserUtil.openAppUpdate(SplashActivity.this);
        AnalyticsLogger.logClick(analytics, "confirm_update");
    }

    /**
     * Skips the update: opens NewMainActivity directly when no native full ad is ready, otherwise
     * NativeFullActivity, which is given NewMainActivity as the next screen; unlike
     * openMainActivity, it does not finish the splash.
     */
    private void onUpdateCancelClicked(View v) {
        if (NativeFullAdManager.getReadyAd()==null) {
            Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
            intent.putExtra("from", "splash");
            startActivity(intent);
        }  else {
            NativeFullActivity.start(SplashActivity.this, "com.zentetro.tools.NewMainActivity");
        }
        AnalyticsLogger.logClick(analytics, "cancel_update");
    }

    private void checkVersionAndRoute() {
            // The version name is parsed as a double, so "1.4" against 1.5 shows the update panel
            // and waits for a button tap; a name that is not a plain number makes parseDouble
            // throw.
            if (Double.parseDouble(App.getVersionName()) < latestAppVersion) {
                if (sp_l_booting != null) {
                    sp_l_booting.setVisibility(View.GONE);
                }
                if (sp_l_update != null) {
                    sp_l_update.setVisibility(View.VISIBLE);
                }
                sp_bt_update.setOnClickListener(v -> onUpdateConfirmClicked(v));
                sp_bt_later.setOnClickListener(v -> onUpdateCancelClicked(v));
            } else if (!apiVersion.equals(PreferenceHelper.getString(Constant.API_VERSION))) {
                updateCurrentServer(minIndex);
                PreferenceHelper.putString(Constant.API_VERSION, apiVersion);
                PreferenceHelper.putBoolean("IS_API_VER_CHANGE", true);
                // The directory is read from preferences under this path string; its files are
                // deleted only when the value names an existing directory.
                File file = new File(PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/"));
                if (file.isDirectory()) {//目录已存在先删除再下载
                    VpnDownloader.deleteFiles(PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/"));
                }
                VpnDownloader.download(SplashActivity.this, downloadUrl);//判断api版本是否与最新api一致，否则重新下载文件并依据最小ping值更新当前选择节点,下载文件
                VpnLogcat.debug(logTag + "API_VERSION  版本不一致 下载文件");
            } else {
                // Versions match: this path opens the next screen at once, without waiting for the
                // pings or adsReady.
                if (NativeFullAdManager.getReadyAd() == null) {
                    openMainActivity();
                } else {
                    NativeFullActivity.start(SplashActivity.this, "com.zentetro.tools.NewMainActivity");
                }
            }
    }

    //服务器响应失败
    private void onPingFailedUi() {
        // Skipped while a retry dialog is pending, so a second dialog is not stacked on the first.
        if (!retryPending) {
            showRetryDialog(getString(R.string.try_again), true);
        }
    }

    @Override
    public void onError() {
        final String msg;
        final boolean showRetryBtn;

        // errorCount 0 or 1 gives the try-again text with a button; 2 or more gives the try-later
        // text without one.
        if (errorCount < 2) {
            msg = getString(R.string.try_again);
            showRetryBtn = true;
        } else {
            msg = getString(R.string.try_again_later);
            showRetryBtn = false;
        }
        showErrorDialog(this, msg, showRetryBtn);
    }

    @Override
    public void onResult(Progress progress) {
    }

    @Override
    public void onComplete() {
        // If the pings have not finished yet, the ping completion in pingServer opens the main
        // screen instead, because it checks adsReady.
        adsReady = true;
        if (pingFinished) {
            openMainActivity();
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(Exception e) {
        try {
            // The count is raised before posting; the dialog work goes through runOnUiThread
            // because views may only be touched on the UI thread.
            errorCount++;
            runOnUiThread(() -> onRetryFailed());
        } catch (Exception e2) {
            logError("c_exception_logs", e2, "SA_onFailure");
            VpnLogcat.error(e2.toString());
        }
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the system bars on every start, not only the first.
        if (immersionBar != null) {  //隐藏状态栏
            immersionBar.fitsSystemWindows(false).hideBar(BarHide.FLAG_HIDE_BAR).init();
        }
        // Set on each start and cleared in onStop, so each return to the foreground registers
        // again, checks ads again and requests the server list again.
        VpnDownloader.setListener(this);     //添加文件下载监听
        VpnApiClient.setListCallback(this);//添加网络请求监听
        checkFullAds();
        checkConnection();
    }


    @Override
    public void onStop() {
        super.onStop();
        VpnApiClient.clearListCallback();
        VpnDownloader.clearListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VpnApiClient.clearListCallback();
        VpnDownloader.clearListener();
        // Only tasks in RUNNING state get cancel(true); the list is cleared afterwards either way.
        if (pingTasks != null && pingTasks.size() > 0) {
            for (int i = 0; i < pingTasks.size(); i++) {
                AsyncTask pingTask = pingTasks.get(i);
                if (pingTask != null && pingTask.getStatus() == AsyncTask.Status.RUNNING) {
                    pingTask.cancel(true);
                }
            }
            pingTasks.clear();
        }
        // Cancelling and nulling the timer keeps a pending onFinish from storing a server or
        // opening the main screen after the activity has been destroyed.
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        if (serverList != null) {
            serverList.clear();
            serverList = null;
        }
        // Each dialog is dismissed and released only if it is still showing.
        if (tryAgainLaterDialog != null && tryAgainLaterDialog.isShowing()) {
            tryAgainLaterDialog.dismiss();
            tryAgainLaterDialog = null;
        }
        if (tryAgainDialog != null && tryAgainDialog.isShowing()) {
            tryAgainDialog.dismiss();
            tryAgainDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽所有按键
        return false;
    }

    /**
     * 检测广告准备情况
     */
    public final void checkFullAds() {
        try {
            // Each ad type loads only when its preference flag is set, and reloads only when none
            // is ready; an exception in one check skips the checks after it.
            if (PreferenceHelper.getBoolean("IS_ENABLE_NATIVE_LAUNCHER")) {
                NativeFullAdManager.init(App.appContext);
                if (NativeFullAdManager.getReadyAd() == null) {
                    NativeFullAdManager.reload(App.appContext, null);
                }
            }
            if (PreferenceHelper.getBoolean("IS_ENABLE_INTERSTITIAL")) {
                InterstitialAdManager.init(App.appContext);
                if (InterstitialAdManager.getReadyAd() == null) {
                    InterstitialAdManager.reload(App.appContext);
                }
            }
            if (PreferenceHelper.getBoolean("IS_ENABLE_NATIVE_MAIN")) {
                MainNativeAdManager.init(App.appContext);
                if (MainNativeAdManager.getReadyAd() == null) {
                    MainNativeAdManager.reload(App.appContext, null);
                }
            }
        } catch (Exception e) {
            logError("c_exception_logs", e, "checkFullAds");
        }
    }


    public final void fetchGaidAsync() {
        TaskExecutor.getInstance(App.getAppContext()).execute(() -> fetchGaid());
    }

    /**
     * 网络连接判断
     */
    public final void checkConnection() {
        // When offline, only a short snackbar appears: no request is sent and no retry is
        // scheduled until onStart runs again.
        if (!NetUtils.isNetworkAvailable(App.getAppContext())) {
            SnackbarManager.show(Snackbar.with(SplashActivity.this).text(R.string.connect_failed).colorResource(R.color.settings_line_color).duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        } else {
            VpnApiClient.fetchServerList("re");//发送请求
        }
    }

    /**
     * ping 服务器时延
     *
     * @param server 服务器VO
     */
    @SuppressLint("StaticFieldLeak")
    public final void pingServer(ChangeServerBean server) {
        AsyncTask pingTask = new AsyncTask<String, Void, String>() {
            @Override
            public String doInBackground(String... args) {
                // Each task keeps its own delay, so parallel pings don't take each other's.
                int delay = 0;
                try {
                    StringBuffer output = new StringBuffer();
                    PingCommand pingCommand = new PingCommand(server.getIp(), 1, 5, output);
                    PingUtils.execute(pingCommand);
                    // The delay stays 0 when there is no result or parsing throws.
                    if (pingCommand.getResult() != null) {
                        String result = pingCommand.getResult();
                        // Drops the last three characters and rounds the rest, so a remaining
                        // "12.6" becomes 13.
                        result = result.substring(0, result.length() - 3);
                        delay = Math.round(Float.parseFloat(result));
                    }
                } catch (Exception e) {
                    logError("c_exception_logs", e, "pingTime");
                }
                return String.valueOf(delay);
            }

            @Override
            public void onPostExecute(String result) {
                try {
                    if (TextUtils.isEmpty(result)) {
                        result = "0";
                    }
                    server.setDelayTime(Integer.parseInt(result));
                    pingCompleted++;
                    //如果ping值等于list的个数，证明ping操作已经完成
                    if (serverList.size() > 0 && pingCompleted >= serverList.size() && pingCompleted > 0) {
                        minDelay = serverList.get(0).getDelayTime();
                        int next = 0;
                        // Linear scan for the minimum: delays [40, 25, 30] give 40, then 25 at
                        // index 1, and 30 is not lower, so minIndex is 1. A failed ping's 0 is
                        // compared like any other value.
                        for (int i = 0; i < serverList.size() - 1; i++) {
                            next = serverList.get(i + 1).getDelayTime();
                            if (minDelay > next) {
                                minDelay = next;
                                minIndex = i+1;
                            }
                        }
                        updateCurrentServer(minIndex);
                        // Set after the server is stored, so the timer's next tick cancels it and
                        // onComplete can open the main screen.
                        pingFinished = true;
                        if (adsReady) {
                            openMainActivity();
                        }
                        VpnLogcat.debug("TAG: time:" + result + "  next:" + next + "  i:" + serverList.size() + "  minValue:" + minDelay + "  minIndex:" + minIndex);
                        super.onPostExecute(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logError("c_exception_logs", e, "onPostExecute");
                }
            }
        }.executeOnExecutor(TaskExecutor.getInstance(App.getAppContext()).getExecutor(), server.getIp());
        pingTasks.add(pingTask);
    }



    public final void logError(String eventName, Exception e, String s) {
    }

    @Override
    public void onResponse(Response response, String requestType) {
            // Only the "re" request, sent by checkConnection, is handled; responses of any other
            // type are ignored.
            if (requestType.equals("re")) {  //获取服务器列表Vpn数据
                if (response.code() == 200) {
                    try {
                        if (response.body() == null) {
                            VpnLogcat.debug(logTag + getResources().getString(R.string.response_is_null));
                            return;
                        }

                        String body = response.body().string();
                        // The body is Base64 text that is decoded, DES-decrypted with Constant.KEY
                        // and Constant.IV, then gunzipped to UTF-8; each step undoes the one
                        // before, so the order must stay.
                        byte[] bytes = CryptoHelper.decryptDes(Base64.decode(body), Constant.KEY, Constant.IV);
                        body = CryptoHelper.gunzipToUtf8(bytes);

                        // An empty decrypted body counts as a failure and goes through onFailure,
                        // raising errorCount.
                        if (TextUtils.isEmpty(body) || body.equals("")) {
                            VpnLogcat.debug(logTag + getResources().getString(R.string.error_decrypt));
                            onFailure(new IllegalStateException(getString(R.string.error_decrypt)));
                        } else {
                            RequestDataBean requestDataBean = JsonUtils.fromJson(body, RequestDataBean.class);
                            // This is the status inside the JSON, separate from the HTTP code
                            // checked above.
                            if (requestDataBean.getStatus() == 200) {

                                apiVersion = requestDataBean.getApi_ver();
                                latestAppVersion = requestDataBean.getApp_version();
                                downloadUrl = requestDataBean.getDown_url();
                                countryCode = requestDataBean.getCountry().getCode();
                                PreferenceHelper.putString("COUNTRY_CODE", countryCode);

                                List<ChangeServerBean> dataList = requestDataBean.getData();
                                serverList = new ArrayList<>();
                                // Pinging is skipped when FIRST_PERMISSIONS is "2" and the API
                                // version is unchanged; serverList then stays empty and the timer
                                // is not started.
                                if (!(PreferenceHelper.getString("FIRST_PERMISSIONS").equals("2") && apiVersion.equals(PreferenceHelper.getString(Constant.API_VERSION)))) {
                                    splashTimer.start();
                                    // Copies each entry with a delay of 0, which the ping tasks
                                    // fill in later.
                                    for (int i = 0; i < dataList.size(); i++) {
                                        port = dataList.get(i).getPort();
                                        ip = dataList.get(i).getIp();
                                        serverCode = dataList.get(i).getCode();
                                        serverName=dataList.get(i).getName();
                                        ChangeServerBean changeServerBean = new ChangeServerBean(port, ip, serverCode, 0,serverName);
                                        serverList.add(changeServerBean);
                                    }
                                    // Pinged once the list is whole, so the count of answers is checked against all servers.
                                    for (ChangeServerBean server : serverList) pingServer(server);
                                    //存储全选标记
                                    PreferenceHelper.putBoolean("IS_SELECT_ALL", true);
                                }
                                // On a first run with no stored version, "99999" is stored before
                                // checkVersionAndRoute, so any other server API version leads to
                                // the download branch.
                                if (TextUtils.isEmpty(PreferenceHelper.getString(Constant.API_VERSION))) {
                                    PreferenceHelper.putString(Constant.API_VERSION, "99999");
                                }
                                // Posted to the UI thread because the route may change view
                                // visibility and start activities.
                                runOnUiThread(() -> checkVersionAndRoute());
                            } else {
                                AnalyticsLogger.logError(analytics, "SA11");
                                onFailure(new IllegalStateException("status " + requestDataBean.getStatus()));
                            }
                        }
                        response.body().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        logError("c_exception_logs", e, "SA_onResponse");
                        // Any decoding, parsing or null-field exception ends up in onFailure and
                        // the retry dialogs.
                        onFailure(e);
                    }
                } else {
                    // A non-200 HTTP code shows the retry dialog unless one is pending; errorCount
                    // is not raised here.
                    runOnUiThread(() -> onPingFailedUi());
                    AnalyticsLogger.logError(analytics, "SA10" + response.code());
                    VpnLogcat.debug(logTag + response.message());
                }
            }
    }

    /**
     * @param index 服务器最佳状态索引
     * @desc 使用经过 ping 后的最小值更新当前选择的服务器
     */
    public final void updateCurrentServer(int index) {
        // When FIRST_PERMISSIONS is "2", the stored position replaces the argument: a stored "3"
        // selects index 3 whatever the ping minimum is, an empty value selects 0, and a non-number
        // makes parseInt throw.
        if (PreferenceHelper.getString("FIRST_PERMISSIONS").equals("2")) {
            if (TextUtils.isEmpty(PreferenceHelper.getString(Constant.SELECTED_POSITION))) {
                index = 0;
            } else {
                index = Integer.parseInt(PreferenceHelper.getString(Constant.SELECTED_POSITION));
            }
        }
        // An index outside the list writes nothing; for example, index 3 with three servers leaves
        // all preferences unchanged.
        if (serverList != null && !serverList.isEmpty() && serverList.size() > index) {
            VpnLogcat.debug("TAG" + serverList.get(index).getName());
            PreferenceHelper.putString("CURRENT_IP", serverList.get(index).getIp());
            PreferenceHelper.putString("CURRENT_PORT", serverList.get(index).getPort());
            PreferenceHelper.putString("CURRENT_SERVER_NAME", serverList.get(index).getName());
            PreferenceHelper.putString(Constant.SELECTED_POSITION, String.valueOf(index));
            // Also stores downloadUrl and latestAppVersion, so these must already be set from the
            // response.
            PreferenceHelper.putString("CURRENT_FILE_NAME", downloadUrl);
            PreferenceHelper.putString("APP_VERSION", String.valueOf(latestAppVersion));
            PreferenceHelper.putString("COUNTRY_SERVER_CODE", serverList.get(index).getCode());
        }
    }

    /**
     * 加载错误提示对话框
     */
    public void showErrorDialog(Activity activity, String msg, boolean showBtn) {
        // Each call replaces the field with a new dialog; an earlier dialog is not dismissed here.
        tryAgainLaterDialog = new RefreshPopupWindow(activity, msg, showBtn) {
            @Override
            public void onRetryClick() {
                // A retry downloads again only while errorCount is below 2; the dialog is
                // dismissed either way.
                if (errorCount < 2) {
                    VpnDownloader.download(SplashActivity.this, downloadUrl);
                    errorCount++;
                }
                tryAgainLaterDialog.dismiss();
            }
        };
        tryAgainLaterDialog.show();
    }

    /**
     * 加载重试对话框
     *
     * @param msg ：对话框提示语
     * @param showRetryBtn ：是否显示重试按钮
     */
    public final void showRetryDialog(String msg, boolean showRetryBtn) {
        tryAgainDialog = new RefreshPopupWindow(SplashActivity.this, msg, showRetryBtn) {
            @Override
            public void onRetryClick() {
                // A tap on the first dialog clears retryPending and requests the list again, so
                // the leave branch below is skipped. A tap on the second dialog finds firstRetry
                // false and retryPending true and leaves.
                if (firstRetry) {
                    retryPending = false;
                    checkConnection();
                }
                if (retryPending) {
                    // When activity is null, it falls back to onBackPressed; otherwise the
                    // activity stack finishes this splash.
                    if (activity == null) {
                        SplashActivity.this.onBackPressed();
                    } else {
                        App.getActivityStack().finishActivity(SplashActivity.this);
                    }
                }
                tryAgainDialog.dismiss();

            }
        };
        tryAgainDialog.show();
    }

    /**
     * Reached from the ping completion, onComplete, the timer and checkVersionAndRoute; it passes
     * from=splash and finishes the current activity through the stack.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
        intent.putExtra("from", "splash");
        startActivity(intent);
        App.getActivityStack().finishCurrentActivity();
    }
}
