/*
 * Lets the user pick which installed apps use the proxy and keeps the choice as package names in
 * preferences. Each onResume hands TaskExecutor a task that posts loadApps on the Handler two
 * seconds later. loadApps reads the installed apps, marks those whose package names were saved and
 * fills the RecyclerView through CheckableAppAdapter. An empty "type" extra uses
 * ENABLE_PROTOCOL_LIST and the select-all checkbox, while a non-empty one hides the header and
 * uses ENABLE_QUICK_START_LIST. The adapter reports back through onAdapterEvent, which keeps the
 * checkbox and the IS_SELECT_ALL preference in step.
 */
package com.zentetro.tools.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;
import com.zentetro.tools.view.LinearLayoutManagerWrap;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import app.ui.CheckableAppAdapter;

import app.util.InstalledAppsLoader;
import app.util.PreferenceHelper;
import app.util.TaskExecutor;

import data.ProxyApp;

public class SelectProxyAppsActivity extends BasicActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.relative)
    public RelativeLayout mRelative;
    @BindView(R.id.rv_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.radio_all_button)
    public CheckBox rbSelectAll;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_all_proxy)
    public TextView mTvAllProxy;
    @BindView(R.id.tv_selected_proxy)
    public TextView mTvSelectedProxy;

    public String tag = "SelectProxyAppsActivity";
    public List<ProxyApp> proxyApps;
    public CheckableAppAdapter adapter;
    /**
     * Mirrors IS_SELECT_ALL; handleClick rereads the preference before toggling, so the stored
     * value takes precedence over this field.
     */
    public boolean selectAll = false;
    public WeakReference<Activity> activityRef = null;
    /**
     * Handler() binds to the looper of the thread running initListeners; loadApps touches views,
     * so that must be the main thread.
     */
    public Handler handler;

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_select_proxy_apps);
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvTitle.setText(R.string.Select_Proxy_Apps);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // 创建一个新的Handler对象
        handler = new Handler();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onResume() {
        super.onResume();
        final String type = getIntent().getStringExtra("type");
        // A non-empty type marks the quick-start variant, which shows no header.
        if (!TextUtils.isEmpty(type)) {
            mRelative.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
        }
        // The executor only schedules; the actual load waits another 2 s on handler. Because this
        // runs on every resume, coming back to the screen reloads the list and builds a new
        // adapter.
        TaskExecutor.getInstance(App.getAppContext()).execute(new Runnable() {
            @Override
            public void run() {
                // 使用Handler延时加载数据
                loadAppsDelayed(type);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (proxyApps != null) {
            // Clearing the list and detaching the listener drop the references the adapter holds
            // back to this activity.
            proxyApps.clear();
            proxyApps = null;
        }
        if (adapter != null) {
            adapter.setListener(null);
            adapter = null;
        }
        if (handler != null) {
            // Removes a pending delayed loadApps so it cannot run against destroyed views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.radio_all_button})
    public void onClickView(View view) {
        handleClick(view.getId());
    }

    public final void handleClick(int viewId) {

        if (viewId == R.id.iv_back) {
            goBack();
        } else if (viewId == R.id.radio_all_button) {
            // The CheckBox has already flipped itself on the click; the value comes from
            // preferences, and toggleSelectAll then sets the box explicitly. For example, a stored
            // false gives selectAll true, a checked box and a call to the adapter's selectAll().
            selectAll = PreferenceHelper.getBoolean("IS_SELECT_ALL");
            // 切换选中状态
            toggleSelectAll();
        }
    }

    /**
     * 返回函数
     */
    public final void goBack() {
        // activityRef is set in initBundle, so closing through the stack is the usual path;
        // onBackPressed covers a screen that was never registered.
        if (activityRef == null) {
            this.onBackPressed();
        } else {
            App.getActivityStack().finishCurrentActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        // Other keys return false without reaching super.
        return false;
    }

    private void loadApps(String type) {
        InstalledAppsLoader installedAppsLoader = new InstalledAppsLoader(this);
        // getApps runs on the Handler's thread, because loadApps is posted to handler.
        proxyApps = installedAppsLoader.getApps();
        List<String> packageNameList = null;
        String key;
        if (TextUtils.isEmpty(type)) {
            // Only the main variant reads IS_SELECT_ALL and sets the checkbox; the quick-start
            // variant keeps selectAll as it was.
            selectAll = PreferenceHelper.getBoolean("IS_SELECT_ALL");
            rbSelectAll.setChecked(selectAll);
            key = "ENABLE_PROTOCOL_LIST";
        } else {
            key = "ENABLE_QUICK_START_LIST";
        }
        // Null when nothing was saved under the key; then no app is marked and the adapter gets a
        // null name list.
        String[] packageNames = PreferenceHelper.getObject(key, String[].class);
        if (packageNames != null) {
            packageNameList = Arrays.asList(packageNames);
            for (int i = 0; i < proxyApps.size(); i++) {
                String packageName = proxyApps.get(i).packageName;
                // For example, saved names ["a.b", "c.d"] with installed apps a.b and x.y mark
                // only a.b as selected.
                if (packageNameList.contains(packageName)) {
                    proxyApps.get(i).selected = true;
                }
            }
        }
        adapter = new CheckableAppAdapter(this, proxyApps, packageNameList, selectAll, type);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrap(SelectProxyAppsActivity.this));
        mRecyclerView.setAdapter(adapter);
        adapter.setListener((int eventCode, View view, CheckableAppAdapter.AppItemHolder holder, int pos, boolean enabled, boolean checked) -> onAdapterEvent(eventCode, view, holder, pos, enabled, checked));
    }

    private void onAdapterEvent(int eventCode, View view, CheckableAppAdapter.AppItemHolder holder, int pos, boolean enabled, boolean checked) {
        // 0: 应用列表加载完成, 1: 全选状态变化
        if (0 == eventCode) {
            mProgressBar.setVisibility(View.GONE);
        }else if (1 == eventCode) {
            // Skipped when rbSelectAll is null, which leaves both the box and the stored flag
            // untouched.
            if (rbSelectAll != null) {
                rbSelectAll.setChecked(checked);
                PreferenceHelper.putBoolean("IS_SELECT_ALL", checked);
            }
        }
    }

    /**
     * 延时2秒后加载应用列表
     */
    private void loadAppsDelayed(String type) {
        // handler is assigned in initListeners, and this relies on that having happened before
        // onResume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 这里进行数据加载操作
                loadApps(type);
            }
        }, 2000); // 延时2秒
    }

    /**
     * 全选或者反选准备切换按钮
     */
    public final void toggleSelectAll() {

        try {
            selectAll = !selectAll;
            rbSelectAll.setChecked(selectAll);
            PreferenceHelper.putBoolean("IS_SELECT_ALL", selectAll);

            // During the 2 s before the list loads there is no adapter, so only the checkbox and
            // preference change; in the main variant loadApps reads the new flag when it builds
            // the list.
            if (adapter == null) return;
            if (selectAll) {
                // 选中
                adapter.selectAll();
            } else {
                // 反选中
                adapter.invertSelection();
            }
            // One full refresh after either change, so every row redraws its check state.
            adapter.notifyDataSetChanged();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
