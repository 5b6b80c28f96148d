/*
 * Shows the device's public IP and country, fetched from a server, next to a WebView that loads a
 * Google Maps page and a native ad. initListeners registers this activity as VpnApiClient's
 * callback and queues DelayedWebFetch, which requests data tagged "web". onResponse decodes the
 * body, stores the IP and country name in fields, and sends message 1 to the handler, which writes
 * them into the views. onStart and onStop set and clear the callback, and onDestroy drops pending
 * messages and the WebView. The back icon or key leaves for NewMainActivity.
 */
package com.zentetro.tools.module.activity;

import com.zentetro.tools.config.Constant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.NewMainActivity;
import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import app.ads.AdLoadListener;
import app.ads.NativeAdUnit;
import app.ads.NativeFullAdManager;
import app.ads.WebNativeAdManager;
import app.util.AnalyticsLogger;
import app.util.ClickThrottle;
import app.util.CryptoHelper;
import app.util.PreferenceHelper;
import app.util.TaskExecutor;
import app.util.VpnApiClient;
import app.util.VpnLogcat;

import de.blinkt.openvpn.core.VpnStatus;

import java.lang.ref.WeakReference;

import okhttp3.Response;

import org.json.JSONObject;
import org.spongycastle.util.encoders.Base64;

import app.util.HttpCallback;

public class WebActivity extends BasicActivity implements AdLoadListener, HttpCallback {
    public String logTag = "WebActivity\uff1a";
    /**
     * Created in setupWebView and set back to null by destroyWebView.
     */
    public WebView webView;
    public WeakReference<Activity> activityRef = null;

    @BindView(R.id.fl_adwebplaceholder)
    public FrameLayout mFlameLayout;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_ip_name)
    public TextView mTvIp;
    @BindView(R.id.tv_region_name)
    public TextView mRegion;
    @BindView(R.id.tv_city_name)
    public TextView mTvCity;
    @BindView(R.id.tv_postal_name)
    public TextView mTvPostal;
    @BindView(R.id.tv_latitude_name)
    public TextView mTvLatitude;
    @BindView(R.id.tv_longitude_name)
    public TextView mTvLongitude;
    @BindView(R.id.tv_country_name)
    public TextView mCountry;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_refresh)
    public ImageView mTvRefresh;
    @BindView(R.id.ll_click2)
    public LinearLayout mLlClick2;
    /**
     * Set by onResponse and read by the handler when it receives message 1.
     */
    public String ipAddress;
    public String countryName;


    @OnClick({R.id.iv_back, R.id.ll_click2, R.id.iv_refresh})
    public void onClickView(View v) {
        handleClick(v.getId());
    }

    @Override
    public void initBundle(Bundle parms) {
        setContentView(R.layout.activity_web);

        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        PreferenceHelper.putString("LAST_URL", "1");
        mTvTitle.setText(getResources().getString(R.string.current_position));
        mTvRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        VpnApiClient.setListCallback(this);
        new Thread(String.valueOf(this)).start();
        // With the VPN active, an extra fetch starts on a new thread; otherwise the country comes
        // from the COUNTRY_NAME preference, or stays blank when that is empty.
        if (VpnStatus.isVPNActive()) {
            new Thread(new DelayedWebFetch()).start();
        } else {
            mCountry.setText(! TextUtils.isEmpty(PreferenceHelper.getString("COUNTRY_NAME")) ?
                    PreferenceHelper.getString("COUNTRY_NAME") : "");
        }
        // A fetch is queued on the shared TaskExecutor in either case, so with an active VPN two
        // fetches are started.
        TaskExecutor.getInstance(App.getAppContext()).execute(new DelayedWebFetch());

        setupWebView();
    }

    public final void handleClick(int id) {
        if (id == R.id.iv_back) {
            goBack();
        } else if (id == R.id.iv_refresh) {
            // ClickThrottle limits how often a refresh can start a new fetch and reload; the
            // WebView is destroyed and rebuilt whether or not the click was allowed.
            if (ClickThrottle.isClickAllowed()) {
                TaskExecutor.getInstance(App.getAppContext()).execute(new DelayedWebFetch());
                webView.reload();
            }
            destroyWebView();
            setupWebView();
        }
    }

    public final void goBack() {
        try {
            // With no full-screen native ad ready, NewMainActivity starts directly with extra
            // from=address; otherwise NativeFullActivity starts with the main activity's class
            // name.
            if (NativeFullAdManager.getReadyAd() == null) {
                Intent intent = new Intent(WebActivity.this, NewMainActivity.class);
                intent.putExtra("from", "address");
                startActivity(intent);
            } else {
                NativeFullActivity.start(this, "com.zentetro.tools.NewMainActivity");
            }
            // initBundle sets activityRef, so the stack path is the usual one; onBackPressed runs
            // only if activityRef was never set.
            if (activityRef == null) {
                onBackPressed();
            } else {
                App.getActivityStack().finishCurrentActivity();
            }
        } catch (Exception e) {
            // Failures are logged to logException and to AnalyticsLogger under code WA02 instead
            // of being thrown.
            logException("c_exception_logs", e, "WebA-goBack");
            AnalyticsLogger.logException(analytics, "WA02", e);
        }
    }

    public final void showAdOnStart() {
        // A ready web native ad is shown after 500 ms. With none ready, a reload is requested only
        // when the IS_ENABLE_NATIVE_WEB preference is true, and onLoadResult shows the ad on
        // status 2.
        if (WebNativeAdManager.getReadyAd() != null) {
            handler.postDelayed(() -> showAd(), 500L);
        } else if (PreferenceHelper.getBoolean("IS_ENABLE_NATIVE_WEB")) {
            WebNativeAdManager.reload(App.appContext, this);
        }
    }

    public final void showAd() {
        NativeAdUnit nativeAd = WebNativeAdManager.getReadyAd();
        if (nativeAd == null)
            return;

        FrameLayout adLayout = findViewById(R.id.fl_adwebplaceholder3);
        nativeAd.show(this, adLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VpnApiClient.clearListCallback();
        // Removing pending callbacks and messages keeps a delayed showAd or message 1 from running
        // after the screen is destroyed.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        destroyWebView();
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
    public void onStart() {
        super.onStart();
        // onStop clears the callback, so a screen shown again takes it back for its refreshes.
        VpnApiClient.setListCallback(this);
        showAdOnStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        VpnApiClient.clearListCallback();
    }

    @Override
    public void onLoadResult(int statusCode, String tag) {
        // Only status 2 shows the ad. A failure while showing it is logged as an app_param_error
        // event with the device id and a CS1-prefixed message.
        if (statusCode == 2) {
            try {
                showAd();
            } catch (Exception e) {
                Bundle bundle = new Bundle();
                bundle.putString("device_id", App.deviceId);
                bundle.putString("exception", "CS1" + e.toString());
                analytics.logEvent("app_param_error", bundle);
                logException("c_exception_logs", e, "WA-onResult");
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // CookieManager and WebStorage are app-wide, so each setup clears cookies and web storage
        // for every WebView in the app.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        WebStorage.getInstance().deleteAllData();
        // An existing WebView is reused; after destroyWebView has nulled it, a new one is created.
        if (null == webView) {
            webView = new WebView(this);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        webView.setOnClickListener(v -> onWebViewClick(v));
        // Long presses are consumed by returning true, so the default long-press handling does not
        // run.
        webView.setOnLongClickListener(v -> onWebViewLongClick(v));
        RelativeLayout layout = findViewById(R.id.webViewLayout);
        layout.setOnClickListener(null);
        // The WebView is added to webViewLayout on each setup, which is why destroyWebView first
        // removes it from its parent.
        layout.addView(webView, params);
        webView.clearCache(true);

        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE together with clearCache above makes page loads skip the local cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // On API 11 and later the WebView is drawn with a software layer rather than hardware
        // acceleration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs passed to this callback are loaded in the same WebView, and returning true
                // tells it the navigation was handled here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("https://www.google.com/maps/@?api=1&map_action=map");
    }

    public static void onWebViewClick(View v) {
    }

    public static boolean onWebViewLongClick(View v) {
        return true;
    }

    public final void destroyWebView() {
        // The WebView is detached from its parent before destroy. Nulling the field lets
        // setupWebView build a fresh one and turns a second call into a no-op.
        if (webView != null) {
            final ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public class DelayedWebFetch implements Runnable {
        @Override
        public void run() {
            try {
                // The fetch waits 100 ms first; if the wait is interrupted, the interruption is
                // logged and the fetch still runs.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                logException("c_exception_logs", e, "WA-oInterruptedException");
                e.printStackTrace();
            }
            // The "web" tag comes back as onResponse's from argument, and onResponse processes
            // only that tag.
            VpnApiClient.fetchServerList("web");
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled. Null view fields are looked up again, and the IP
            // and country are shown, blank when unset.
            if (msg.what == 1) {
                if (mTvIp == null) {
                    mTvIp = findViewById(R.id.tv_ip_name);
                }
                if (mCountry == null) {
                    mCountry = findViewById(R.id.tv_country_name);
                }
                mCountry.setText(! TextUtils.isEmpty(getCountryName()) ? getCountryName() : "");
                mTvIp.setText(! TextUtils.isEmpty(getIpAddress()) ? getIpAddress() : "");
            }
        }
    };

    @Override
    public void onResponse(Response response, String from) {
        // Only responses tagged "web" with HTTP 200 are processed; all others are ignored.
        if (from.equals("web") && response.code() == 200) {

            try {
                // Decrypt response body.
                if (response.body() == null) {
                    VpnLogcat.debug(logTag + getResources().getString(R.string.response_is_null));
                    return;
                }
                // The body is read fully into a string, which OkHttp allows only once per
                // response.
                String rawResponse = response.body().string();
                // The text is base64-decoded and then DES-decrypted with Constant.KEY and
                // Constant.IV before it is gunzipped below.
                byte[] decryptedBytes = CryptoHelper.decryptDes(Base64.decode(rawResponse), Constant.KEY, Constant.IV);

                // Convert to string.
                String plainResponse = CryptoHelper.gunzipToUtf8(decryptedBytes);
                if (plainResponse == null || plainResponse.equals("")) {
                    return;
                }

                // Parse the IP and country, then update the views.
                JSONObject jo = new JSONObject(plainResponse);
                // getString and getJSONObject throw when "ip" or "country" is missing, which jumps
                // to the catch; optString gives an empty name instead.
                ipAddress = jo.getString("ip");
                JSONObject country = jo.getJSONObject("country");
                countryName = country.optString("name");

                // The fields are set before the message is sent, so the handler reads the new
                // values.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            } catch (Exception e) {
                logException("c_exception_logs", e, "WA-onResponse");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Failed requests are only passed to logException; the views keep their previous text.
        logException("c_exception_logs", e, "WA-onFailure");
    }

    public final void logException(final String tag, final Exception exception,
                              final String function) {
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getCountryName() {
        return countryName;
    }
}
