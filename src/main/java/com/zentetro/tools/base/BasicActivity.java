/*
 * Abstract activity base whose onCreate runs a fixed sequence: subclass bundle handling, a status
 * bar in title_color, ButterKnife view binding, a Firebase Analytics instance and a fresh page id,
 * then the widget, data and listener hooks in that order. It unbinds the views on destroy and
 * offers snackbar and toast helpers.
 */
package com.zentetro.tools.base;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentetro.tools.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gyf.immersionbar.ImmersionBar;
import com.nispok.snackbar.Snackbar;

import java.util.UUID;

import com.nispok.snackbar.SnackbarManager;

import app.util.ToastHelper;

/**
 * 默认Activity基类
 */

public abstract class BasicActivity extends BaseActivity {
    public Unbinder unbinder;
    public ImmersionBar immersionBar;
    public FirebaseAnalytics analytics;
    public UUID pageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(savedInstanceState);
        //沉浸式状态栏
        setupStatusBar();

        // ButterKnife looks up views in the current content view, so a subclass must set its
        // layout in initBundle at the latest; the hooks called after this line can use the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // A new random id each time the activity is created, including re-creation after a
        // configuration change.
        pageId = UUID.randomUUID();

        initWidgets();
        //初始化数据
        initData();
        //初始化事件监听
        initListeners();
    }

    public abstract void initBundle(Bundle savedInstanceState);

    /**
     * 控件初始化
     */
    public void initWidgets() {

    }


    /**
     * 沉浸式状态栏
     */
    public void setupStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.title_color)
                .init();

    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化事件监听
     */
    public void initListeners() {

    }

    @Override
    public void onStart() {
        super.onStart();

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
        // Null only if onCreate stopped before binding; unbinding releases the bound view
        // references.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    public void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.with(this)
                .text(message)
                .colorResource(R.color.settings_line_color)
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT);

        SnackbarManager.show(snackbar);
    }

    public void showToast(String message) {
        // Skipped while the activity is finishing, so a late call shows no toast for a screen that
        // is closing.
        if (!isFinishing()) {
            ToastHelper.showToastWithDuration(message, Toast.LENGTH_SHORT);
        }
    }
}
