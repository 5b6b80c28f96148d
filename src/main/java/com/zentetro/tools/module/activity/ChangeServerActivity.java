/*
 * Shows a list of VPN servers, either from a copy cached in preferences or freshly fetched through
 * VpnApiClient. A refresh empties serverList and sends the "change" request. onResponse decodes
 * the reply, fills serverList, posts message 1 so the handler rebuilds the adapter, and starts one
 * ping task per server. Each finished ping stores its server's delay, refreshes the adapter and
 * saves the list. Once as many pings have finished as there are servers, the list is sorted by
 * delay. The activity registers itself as the list callback in initListeners and onStart, and
 * clears it in onStop and onDestroy.
 */
package com.zentetro.tools.module.activity;

import com.zentetro.tools.config.Constant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentetro.tools.NewMainActivity;
import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.module.bean.ChangeServerBean;
import com.zentetro.tools.module.bean.RequestDataBean;
import com.zentetro.tools.view.LinearLayoutManagerWrap;
import com.nispok.snackbar.Snackbar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;

import okhttp3.Response;

import org.spongycastle.util.encoders.Base64;

import ping.PingCommand;

import com.nispok.snackbar.SnackbarManager;

import app.ads.NativeFullAdManager;
import app.ui.ChangeServerAdapter;
import app.util.AnalyticsLogger;
import app.util.ClickThrottle;
import app.util.CryptoHelper;
import app.util.HttpCallback;
import app.util.JsonUtils;
import app.util.NetUtils;
import app.util.PingUtils;
import app.util.PreferenceHelper;
import app.util.TaskExecutor;
import app.util.VpnApiClient;
import app.util.VpnDownloader;
import app.util.VpnLogcat;

/**
 * Manages server list: fetching and pinging.
 */
public class ChangeServerActivity extends BasicActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HttpCallback {

    /**
     * Filled by onResponse and reordered in place by the ping callbacks. refreshServers empties it
     * before each fetch, and onDestroy sets it to null.
     */
    public List<ChangeServerBean> serverList;
    public ChangeServerAdapter adapter;
    /**
     * Scratch fields that the onResponse loop overwrites for each server, so after the loop they
     * hold the last server's values.
     */
    public String port, ip, code, name, usage;
    /**
     * apiVersion is compared with the stored API_VERSION to decide whether the file at downUrl
     * must be downloaded.
     */
    public String apiVersion, downUrl;//download file
    public double appVersion;
    public String countryCode;
    public String logPrefix = "ChangeServerActivity：";

    /**
     * Set in initBundle. goBack checks it for null to choose between onBackPressed and finishing
     * through the app's activity stack.
     */
    public WeakReference<Activity> activityRef = null;
    /**
     * Counts ping tasks finished since the last sort and returns to 0 when it reaches
     * serverList.size(). With 5 servers, the fifth callback sorts the list and resets it.
     */
    public int completedCount = 0;
    //ping operation
    public AsyncTask pingTask;
    /**
     * Scratch buffer used while sorting; it is emptied again once its contents are copied back
     * into serverList.
     */
    public List<ChangeServerBean> sortedList;

    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_recycler_view)
    public RecyclerView mRvRecyclerView;
    @BindView(R.id.iv_refresh)
    public ImageView mTvRefresh;

    /**
     * Created without an explicit looper, so messages run on the thread that builds the activity.
     * onResponse sends what == 1 once serverList is filled, and the list is then shown here rather
     * than from the response callback.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                stopRefreshing();

                try {
                    setupRecyclerView(serverList);
                } catch (Exception e) {
                    logError("c_exception_logs", e,"handler");
                    AnalyticsLogger.logException(analytics, "CSA01", e);
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Builds a new adapter and layout manager on each call. Later notifyDataSetChanged calls reach
     * whichever adapter was set last.
     */
    public final void setupRecyclerView(List<ChangeServerBean> bean) {
        adapter = new ChangeServerAdapter(this, bean);
        //set adapter to recycler view
        mRvRecyclerView.setLayoutManager(new LinearLayoutManagerWrap(getContext()));
        mRvRecyclerView.setAdapter(adapter);
    }

    /**
     * The refresh icon is throttled by ClickThrottle and shows the spinner before fetching. Back
     * goes through goBack so the ad or main-page logic runs.
     */
    public final void handleClick(int viewId) {
        if (viewId == R.id.iv_back) {
            goBack();
        } else if (viewId == R.id.iv_refresh) {
            if (ClickThrottle.isClickAllowed()) {
                mRefresh.setRefreshing(true);
                refreshServers();
            }
        }
    }

    /**
     * Go back to main page, with ad support
     */
    public final void goBack() {
        // After the main page or ad page has been started, this screen is closed. Because
        // initBundle always sets activityRef, that is normally done through the activity stack.
        try {
            // Check if ad is available, only show ad if it exists
            if (NativeFullAdManager.getReadyAd() == null) {
                // No ad, return to main page
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.putExtra("from", "server");
                startActivity(intent);
            } else {
                // Show ad page
                NativeFullActivity.start(this, "com.zentetro.tools.NewMainActivity");
            }
            // Only call onBackPressed when activityRef is null
            if (activityRef == null) {
                onBackPressed();
            } else {
                App.getActivityStack().finishCurrentActivity();
            }
        } catch (Exception e) {
            logError("c_exception_logs", e, "goBack");
            AnalyticsLogger.logException(analytics, "CSA05", e);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_refresh})
    public void onClickView(View v) {
        handleClick(v.getId());
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_change_server);
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvTitle.setText(R.string.change_server);
        mTvRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        serverList = new ArrayList<>();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Makes this activity the receiver of onResponse and onFailure for the server-list
        // request.
        VpnApiClient.setListCallback(this);

        if (null != mRefresh) {
            mRefresh.setRefreshing(false);
            mRefresh.setOnRefreshListener(this::startRefresh);
        }
        // Any value other than "2" always fetches from the network. With "2", the cached
        // SERVER_LIST is used unless it is missing or empty.
        String isFirstOpen = PreferenceHelper.getString("FIRST_PERMISSIONS");
        if (!isFirstOpen.equals("2")) {
            //show loading
            mRefresh.setRefreshing(true);
            refreshServers();
        } else {
            //set data
            ChangeServerBean[] localServerList = PreferenceHelper.getObject("SERVER_LIST", ChangeServerBean[].class);
            if (null == localServerList || localServerList.length == 0) {
                //show loading
                mRefresh.setRefreshing(true);
                refreshServers();
            } else {
                // The cached list is shown as a fixed-size list backed by the array. It is not
                // pinged, and serverList stays empty until the next fetch.
                List<ChangeServerBean> beans = Arrays.asList(localServerList);
                setupRecyclerView(beans);
            }

        }
    }

    /**
     * Swipe-to-refresh listener set in initListeners, throttled the same way as the refresh icon.
     */
    private void startRefresh() {
        if (ClickThrottle.isClickAllowed()) {
            mRefresh.setRefreshing(true);
            refreshServers();
        }
    }

    public final void refreshServers() {
        // Without a network, only a snackbar is shown and no request is sent.
        if (!NetUtils.isNetworkAvailable(App.getAppContext())) {
            SnackbarManager.show(Snackbar.with(this)
                    .text(R.string.connect_failed)
                    .colorResource(R.color.settings_line_color)
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT));
        } else {
            // Leere die Liste, um zu verhindern, dass alte Daten angezeigt werden
            if (serverList.size() > 0) {
                // onResponse appends to serverList without clearing it, so this step keeps a
                // second fetch from duplicating every server.
                serverList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            // The "change" request code is the only one onResponse acts on.
            VpnApiClient.fetchServerList("change");
        }
    }

    @Override
    public void onRefresh() {
        VpnLogcat.debug("Server:onRefresh");
        if (mRefresh != null) {
            mRefresh.setRefreshing(true);
        }
        refreshServers();
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Handles only the "change" request with HTTP 200. The body is Base64-decoded, DES-decrypted
     * with Constant.KEY and Constant.IV, gunzipped to UTF-8 and parsed as JSON. Updates to views
     * go through the handler or runOnUiThread.
     */
    @Override public void onResponse(Response response, String requestCode) {
        if (requestCode.equals("change")) {
            if (response.code() == 200) {
                try {
                    if (response.body() == null) {
                        VpnLogcat.debug(logPrefix + getResources().getString(R.string.response_is_null));
                        return;
                    }
                    // The response body can be read only once, so it is kept in a local variable.
                    String body = response.body().string();
                    String decodeStr = CryptoHelper.gunzipToUtf8(CryptoHelper.decryptDes(
                            Base64.decode(body), Constant.KEY, Constant.IV));
                    if (TextUtils.isEmpty(decodeStr) || decodeStr.equals("")) {
                        VpnLogcat.debug(logPrefix + getResources().getString(R.string.error_decrypt));
                        return;
                    }
                    //convert JSON to RequestDataBean
                    RequestDataBean requestDataBean = JsonUtils.fromJson(decodeStr, RequestDataBean.class);
                    // The JSON carries its own status, checked separately from the HTTP code; any
                    // value other than 200 is only logged.
                    if (requestDataBean.getStatus() == 200) {
                        apiVersion = requestDataBean.getApi_ver();
                        appVersion = requestDataBean.getApp_version();
                        downUrl = requestDataBean.getDown_url();
                        countryCode = requestDataBean.getCountry().getCode();
                        //save user current location
                        PreferenceHelper.putString("COUNTRY_CODE", countryCode);
                        List<ChangeServerBean> list = requestDataBean.getData();
                        // Each server is copied into a new bean whose delay starts at 0, then
                        // appended to serverList.
                        for (int i = 0; i < list.size(); i++) {
                            port = list.get(i).getPort();
                            ip = list.get(i).getIp();
                            code = list.get(i).getCode();
                            name = list.get(i).getName();
                            usage = list.get(i).getUsage();
                            ChangeServerBean serverBean = new ChangeServerBean(port, ip, code, 0, name, usage);
                            serverList.add(serverBean);
                        }
                        //get server ping delay, once the list is whole so the answers are counted against all servers
                        for (ChangeServerBean serverBean : serverList) ChangeServerActivity.this.pingServer(serverBean);
                        // onDestroy sets handler to null, so a response that arrives after the
                        // screen is destroyed skips the rebuild.
                        if (handler != null) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }

                        //api version changed
                        if (!apiVersion.equals(PreferenceHelper.getString(Constant.API_VERSION))) {
                            PreferenceHelper.putString(Constant.API_VERSION, apiVersion);
                            PreferenceHelper.putBoolean("IS_API_VER_CHANGE", true);
                            PreferenceHelper.putString("CURRENT_FILE_NAME", downUrl);
                            // The cache directory path is read from preferences under this key.
                            // Its files are deleted only if the path names an existing directory.
                            String cacheFilePath = PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/");
                            File file = new File(cacheFilePath);
                            if (file.isDirectory()) {
                                VpnDownloader.deleteFiles(PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/"));
                            }
                            VpnDownloader.download(this, downUrl);
                        }
                    } else {
                        VpnLogcat.debug(logPrefix + "status is not right(not equals 200)");
                        AnalyticsLogger.logError(analytics, "CSA04status is not right(not equals 200)");
                    }
                } catch (Exception e) {
                    logError("c_exception_logs", e, "CSA_onResponse");
                    AnalyticsLogger.logException(analytics, "CSA03", e);
                    e.printStackTrace();
                } finally {
                    // Every outcome ends the refresh; a good list also ends it through the handler.
                    runOnUiThread(this::stopRefreshing);
                }
            } else {
                // A non-200 HTTP reply is logged with its code appended to the tag.
                AnalyticsLogger.logError(analytics, "CSA05" + response.code());
                VpnLogcat.debug(logPrefix + response.message());
            }
        }
    }

    /**
     * A transport failure is logged, and the spinner is stopped on the main thread.
     */
    @Override public void onFailure(Exception e) {
        AnalyticsLogger.logException(analytics, "CSA02", e);
        logError( "c_exception_logs", e, "CSA_onFailure");
        runOnUiThread(this::stopRefreshing);
    }

    private void stopRefreshing() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
    }

    public final void logError(String code, Exception e, String caller) {
    }

    /**
     * Starts one task on the shared TaskExecutor executor. The task reads the captured server's ip
     * instead of its varargs. Tasks run in parallel, and their callbacks finish in any order.
     */
    @SuppressLint("StaticFieldLeak") public final void pingServer(ChangeServerBean server) {
        pingTask = new AsyncTask<String, Void, String>() {

            // Comparator for sorting by delay time
            public static int compareByDelay(ChangeServerBean a, ChangeServerBean b) {
                return Integer.compare(a.getDelayTime(), b.getDelayTime());
            }

            @Override
            public String doInBackground(String... ips) {
                // Each task keeps its own delay, so parallel pings don't take each other's.
                int delayTime = 0;
                try {
                    // Delay stays 0 when the ping yields no result or throws, so the server is
                    // still counted.
                    PingCommand pingCmd = new PingCommand(server.getIp(), 2, 5, new StringBuffer());
                    // run the ping
                    PingUtils.execute(pingCmd);

                    if (null != pingCmd.getResult()) {
                        String ms = pingCmd.getResult();
                        // Example: a result of 23.6 followed by the three-character suffix becomes
                        // "23.6", and Math.round turns it into 24.
                        String delay = ms.substring(0, ms.length() - 3); // Remove the three-character unit suffix

                        // Parse and round ping delay time
                        delayTime = Math.round(Float.parseFloat(delay));
                    }
                } catch (Exception e) {
                    logError("c_exception_logs", e, "pingTime");
                    AnalyticsLogger.logException(analytics, "CSA04", e);
                }
                return String.valueOf(delayTime);
            }

            @Override
            public void onPostExecute(String result) {
                // Runs on the main thread, so completedCount and serverList are touched from one
                // thread. An empty result is treated as delay 0.
                if (TextUtils.isEmpty(result)) {
                    result = "0";
                }
                server.setDelayTime(Integer.parseInt(result));
                completedCount++;

                // Add try-catch block to prevent ConcurrentModificationException
                try {
                    // The list is sorted only when the last outstanding ping arrives. For example,
                    // 3 servers with delays 40, 0 and 12 become 0, 12, 40, so servers with failed
                    // pings (0) sort first.
                    if (serverList != null &&
                            serverList.size() > 0 &&
                            completedCount > 0 &&
                            completedCount == serverList.size()) {

                        if (sortedList == null) {
                            sortedList = new ArrayList<>();
                        }

                        sortedList.addAll(serverList);
                        // Collections.sort is stable, so servers with equal delays keep their
                        // fetched order.
                        Collections.sort(sortedList, (a, b) -> compareByDelay(a, b));
                        completedCount = 0;

                        if (serverList != null && serverList.size() > 0) {
                            serverList.clear();
                            serverList.addAll(sortedList);
                            sortedList.clear();
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // Saved after every callback, so the cache holds the delays known so far. It is in
                // sorted order only after the final ping.
                PreferenceHelper.putObject("SERVER_LIST", serverList);
                super.onPostExecute(result);
            }
        }.executeOnExecutor(TaskExecutor.getInstance(App.getAppContext()).getExecutor(), server.getIp());
    }

    @Override
    public void onBackPressed() {
        // Verhindere, dass die Zurück-Taste die Activity beendet
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the last task is cancelled. A cancelled AsyncTask skips onPostExecute, so its
        // server is neither counted nor given a delay.
        if (null != pingTask && pingTask.getStatus() == AsyncTask.Status.RUNNING) {
            pingTask.cancel(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Drops the list callback and pending handler messages, then sets the view, handler and
        // list fields to null. Later responses and pings see these nulls.
        super.onDestroy();
        VpnApiClient.clearListCallback();
        // 清理 SwipeRefreshLayout
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh = null;
        }
        // 清理 Handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // 清理异步任务
        if (null != pingTask && pingTask.getStatus() == AsyncTask.Status.RUNNING) {
            pingTask.cancel(true);
            pingTask = null;
        }
        // 清理列表数据
        if(this.serverList != null){
            this.serverList.clear();
            this.serverList = null;
        }
        if (this.sortedList != null) {
            this.sortedList = null;
        }
    }

    @Override public void onStart() {
        super.onStart();
        // onStop clears the callback, so a screen shown again takes it back for its refreshes.
        VpnApiClient.setListCallback(this);
    }

    /**
     * Undoes the registration from onStart, so the client stops holding this activity as its list
     * callback while it is not visible.
     */
    @Override public void onStop() {
        super.onStop();
        VpnApiClient.clearListCallback();
    }

}
