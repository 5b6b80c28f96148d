/*
 * Shows a web page inside a WebView, with a title, a back button, a reload button and a progress
 * bar that hides once loading ends. initBundle inflates the layout and registers the activity with
 * the app-wide activity stack, initWidgets sets the title, and initListeners configures the
 * WebView and starts the load. Clicks route through onClickView to handleClickById, and onDestroy
 * tears the WebView down when the activity ends.
 */
package com.zentetro.tools.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import java.lang.ref.WeakReference;

import app.util.CryptoHelper;

public class SendEmailActivity extends BasicActivity {

    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_refresh)
    public ImageView mTvRefresh;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.pb)
    public ProgressBar pb;

    /**
     * Set in initBundle; handleClickById treats null here as meaning the activity never joined the
     * shared stack.
     */
    public WeakReference<Activity> activityRef = null;

    @OnClick({R.id.iv_back, R.id.iv_refresh})
    public void onClickView(View v) {
        handleClickById(v.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy, since destroy is meant for a
        // WebView that is no longer in the view hierarchy; removeAllViews drops any child views
        // first.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_send_email);
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvTitle.setText(getResources().getString(R.string.contact_us));
        mTvRefresh.setVisibility(View.VISIBLE);
    }

    public final void handleClickById(int id) {
        if (id == R.id.iv_back) {
            // With no stack entry, the system back behaviour closes the screen; otherwise the
            // shared activity stack is asked to finish the current activity.
            if (activityRef == null) {
                onBackPressed();
            } else {
                App.getActivityStack().finishCurrentActivity();
            }
        } else if (id == R.id.iv_refresh) {
            mWebView.reload();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The bar is made visible before the load starts; onPageFinished or a progress of 100
        // hides it, whichever comes first.
        pb.setVisibility(View.VISIBLE);
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // From API level 11 on, the WebView draws through a software layer instead of hardware
        // acceleration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
            }

            // Loading the URL in this same view and returning true keeps every navigation inside
            // the WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100 && pb != null) {
                    pb.setVisibility(View.GONE);
                }
            }
        });

        // The address is obtained at run time from CryptoHelper.decryptString, and the page starts
        // loading as soon as setup finishes.
        mWebView.loadUrl(CryptoHelper.decryptString("NJICCgW5tWafX1t/IZgjGZv+q9lKZOKqPK+WODcqqfXTf0VDZTl80/nDYBvDDwsCxbmEB5wKeyc="));
    }
}
