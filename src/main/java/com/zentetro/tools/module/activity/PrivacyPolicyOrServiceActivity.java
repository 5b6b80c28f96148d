/*
 * Shows either the privacy policy or the terms of service in a WebView built in code.
 * initListeners reads the int "type" extra, sets the title and calls setupWebView. setupWebView
 * wipes cookies and web storage, adds the WebView to webViewLayout and loads one of two fixed
 * pages. initBundle registers the activity with the app's activity stack, the back icon closes it
 * through that stack, and onDestroy detaches and destroys the WebView.
 */
package com.zentetro.tools.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import java.lang.ref.WeakReference;

public class PrivacyPolicyOrServiceActivity extends BasicActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_privacy_policy)
    public AppCompatTextView tvPrivacyPolicy;
    public WebView webView;
    /**
     * Held weakly, so the stack's entry does not by itself keep this activity from being garbage
     * collected.
     */
    public WeakReference<Activity> activityRef = null;
    /**
     * Read from the intent in initListeners before setupWebView uses it; it is 0 when the extra is
     * absent.
     */
    public int type;

    public static void onWebViewClick(View v) {

    }

    /**
     * Returning true consumes every long press, so the WebView shows no default long-press
     * behavior such as text selection.
     */
    public static boolean onWebViewLongClick(View v) {
        return true;
    }

    /**
     * Does nothing when webView is already null, so repeated calls have no effect.
     */
    public final void releaseWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // Each call clears all cookies and all Web Storage for the app's WebViews, so every page
        // opens with no stored session.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        WebStorage.getInstance().deleteAllData();

        if (webView == null) {
            // Reuses an existing WebView; the layout only ever receives this one instance.
            webView = new WebView(this);
        }
        RelativeLayout.LayoutParams RelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnClickListener(view -> onWebViewClick(view));
        webView.setOnLongClickListener(view -> onWebViewLongClick(view));
        RelativeLayout webViewLayout = findViewById(R.id.webViewLayout);
        webViewLayout.setOnClickListener(null);
        webViewLayout.addView(webView, RelativeParams);
        // Together with LOAD_NO_CACHE below, every load goes to the network instead of a cached
        // copy.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport plus overview mode fits the page width to the screen; zoom is turned off
        // on the following lines.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Renders this view in software; the check is always true on API 11 and above.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page loads in this same WebView instead of
                // opening another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // type 0 shows the privacy policy, any other value the terms of service
        if (type == 0) {
            webView.loadUrl("https://legal.app-site.example/privacy.html");
        } else {
            webView.loadUrl("https://legal.app-site.example/services.html");
        }
    }

    /**
     * Closes through the activity stack, which this activity joined in initBundle.
     */
    public final void handleBackClick(int viewId) {
        // Any other view id is ignored.
        if (viewId == R.id.iv_back) {
            App.getActivityStack().finishCurrentActivity();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View view) {
        handleBackClick(view.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the WebView is released only once the activity is already
        // being torn down.
        releaseWebView();
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_privacy_policy);
        activityRef = new WeakReference<>(this);
        // The stack keeps only the weak reference, so its entry can outlive this activity as a
        // cleared reference.
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // mTvTitle must already be bound here, because it is dereferenced right away.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            mTvTitle.setText(R.string.Privacy_Policy);
        } else {
            mTvTitle.setText(R.string.Terms_of_Service);
        }
        setupWebView();
    }
}
