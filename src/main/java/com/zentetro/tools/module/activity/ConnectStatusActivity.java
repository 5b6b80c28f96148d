/*
 * Shows the live connection status: title, server with flag, duration, traffic and a native ad
 * slot. initWidgets subscribes to VpnStatus log and byte-count callbacks only when a VPN is
 * active, and it sets connected, which gates every traffic update. Each byte-count update is
 * formatted and handed to the UI thread. onDestroy unsubscribes both listeners. Each onStart shows
 * a ready status ad after 500 ms, or requests one, and onLoadResult shows it once it arrives. The
 * back icon and the back key share goBack, which opens the main screen, directly or through a
 * full-screen native ad, and then finishes this screen.
 */
package com.zentetro.tools.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.NewMainActivity;
import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;

import app.ads.AdLoadListener;
import app.ads.NativeAdUnit;
import app.ads.NativeFullAdManager;
import app.ads.StatusNativeAdManager;

import app.util.AnalyticsLogger;
import app.util.AssetHelper;
import app.util.PreferenceHelper;
import app.util.TaskExecutor;

public class ConnectStatusActivity extends BasicActivity implements VpnStatus.LogListener, VpnStatus.ByteCountListener,
        AdLoadListener {

    /* ----------------变量定义区---------------- */
    public Bitmap flagBitmap;
    /**
     * Becomes true only in initWidgets when the VPN is active at that moment; while false,
     * updateTexts ignores all byte counts.
     */
    public boolean connected = false;
    public WeakReference<Activity> activityRef = null;

    /* ----------------控件定义区---------------- */
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_server_name)
    public TextView mTvServerName;
    @BindView(R.id.tv_duration_name)
    public TextView mTvDurationName;
    @BindView(R.id.tv_download)
    public TextView mTvDownload;
    @BindView(R.id.tv_upload)
    public TextView mTvUpload;
    /**
     * Bound ad container; showNativeAd looks the same id up again with findViewById.
     */
    @BindView(R.id.fl_adplaceholder2)
    public FrameLayout mFlameLayout;

    /* ----------------------------------------------- 类主体 --------------------------------------------------- */
    public final void goBack() {
        try {
            if (NativeFullAdManager.getReadyAd() == null) {
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.putExtra("from", "status");
                startActivity(intent);
            } else {
                NativeFullActivity.start(this, "com.zentetro.tools.NewMainActivity");
            }
            if (activityRef == null) {
                onBackPressed();
            } else {
                App.getActivityStack().finishCurrentActivity();
            }
        } catch (Exception e) {
            reportException("c_exception_logs", e, "ConnectSA-goBack");
            AnalyticsLogger.logException(analytics, "CS02", e);
        }
    }

    /**
     * Only the back icon's id triggers an action; any other id returns without effect.
     */
    public final void handleClick(int viewId) {
        if (viewId == R.id.iv_back) {
            goBack();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onClickView(View v) {
        handleClick(v.getId());
    }

    /**
     * Loads the flag on TaskExecutor's worker instead of the UI thread. The code is lowercased
     * with Locale.ENGLISH so the asset name does not depend on the device locale: "US" becomes
     * "us.png". When no matching asset exists, nothing is shown and nothing is logged.
     */
    public final void loadCountryFlag(final String curCountryCode) {
        TaskExecutor.getInstance(App.getAppContext()).execute(
                new Runnable() {
                    @Override
                    public void run() {
                        String loCode = curCountryCode.toLowerCase(Locale.ENGLISH);
                        if (AssetHelper.hasAsset(ConnectStatusActivity.this, loCode + ".png")) {
                            AssetManager assetManager = ConnectStatusActivity.this.getAssets();
                            // try-with-resources closes the asset stream even when decoding fails.
                            // Open or decode errors are reported and logged as CS03.
                            try (InputStream inputStream = assetManager.open(loCode + ".png")) {
                                flagBitmap = BitmapFactory.decodeStream(inputStream);
                                Drawable drawable = new BitmapDrawable(flagBitmap);
                                // Both bounds use the minimum width, so the flag is drawn as a
                                // square of that width beside the server name.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumWidth());
                                // Decoded here, shown on the main thread that owns the view.
                                runOnUiThread(() -> mTvServerName.setCompoundDrawables(drawable, null, null, null));
                            } catch (Exception e) {
                                reportException("c_exception_logs", e, "ConnectSA-initCurrentCountry");
                                AnalyticsLogger.logException(analytics, "CS03", e);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Does nothing when StatusNativeAdManager has no ready ad; otherwise renders it into the
     * fl_adplaceholder2 container.
     */
    public final void showNativeAd() {
        NativeAdUnit nativeAd = StatusNativeAdManager.getReadyAd();
        if (nativeAd != null) {
            FrameLayout vp = this.findViewById(R.id.fl_adplaceholder2);
            nativeAd.show(this, vp);
        }
    }

    /**
     * A Handler created without arguments uses the calling thread's Looper, here the UI thread
     * from onStart, so showNativeAd runs there after 500 ms. When no ad is ready and
     * IS_ENABLE_NATIVE_STATUS is set, a reload is requested with this activity as the listener,
     * and onLoadResult shows the ad when it arrives.
     */
    public final void showAdIfReady() {
        if (StatusNativeAdManager.getReadyAd() != null) {
            Handler handler = new Handler();
            //延迟500 ms 显示广告
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNativeAd();
                }
            }, 500);
        } else {
            if (PreferenceHelper.getBoolean("IS_ENABLE_NATIVE_STATUS")) {
                StatusNativeAdManager.reload(App.appContext, this);
            }
        }
    }

    public final void reportException(String feature, Exception e, String location) {

    }

    /**
     * Only a result type of 2 leads to showing the ad; failures while rendering are logged as
     * CS01.
     */
    @Override
    public void onLoadResult(int type, String feature) {
        if (type == 2) {
            try {
                showNativeAd();
            } catch (Exception e) {
                reportException("c_exception_logs", e, "ConnectSA-onResult");
                AnalyticsLogger.logException(analytics, "CS01", e);
            }
        }
    }

    /**
     * The back key is consumed and routed to goBack; every other key returns false without passing
     * through the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * Removes both VpnStatus listeners added in initWidgets, so VpnStatus stops calling back into
     * this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VpnStatus.removeLogListener(this);
        VpnStatus.removeByteCountListener(this);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Runs each time the screen becomes visible, so returning to it can show or request a status
     * ad again.
     */
    @Override
    public void onStart() {
        super.onStart();
        showAdIfReady();
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_connect_status);
        activityRef = new WeakReference<Activity>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    /**
     * The listener registration and the title text depend on whether the VPN is active at this
     * moment; a connection made later does not register this screen.
     */
    @Override
    public void initWidgets() {
        super.initWidgets();
        // 已连接时注册监听
        if (VpnStatus.isVPNActive()) {
            VpnStatus.addLogListener(this);
            VpnStatus.addByteCountListener(this);
            this.connected = true;
            this.mTvTitle.setText("Success");
        } else {
            this.mTvTitle.setText("Disconnect");
        }
    }

    @Override
    public void newLog(LogItem logItem) {

    }

    /**
     * run() is called directly instead of start(), so no new thread begins: the body runs on the
     * caller's thread and only posts updateTexts to the UI thread.
     */
    @Override
    public void updateByteCount(final long in, final long out, final long diffIn, final long diffOut) {
        Thread thread = new Thread() {

            // Totals use humanReadableByteCount with false, and the diff values are halved and
            // passed with true. For example, diffIn 2048 is passed as 1024. The work is skipped
            // unless connected is set and the VPN is still active when the update runs.
            private void updateTexts(final long in, final long diffIn, final long out, final long diffOut) {
                if (connected) {
                    String netStatus = String.format(getString(R.string.download_bytecount),
                            OpenVPNService.humanReadableByteCount(in, false, getResources()),
                            OpenVPNService.humanReadableByteCount(diffIn / 2, true, getResources()));
                    String upStatus = String.format(getString(R.string.upload_bytecount),
                            OpenVPNService.humanReadableByteCount(out, false, getResources()),
                            OpenVPNService.humanReadableByteCount(diffOut / 2, true, getResources()));

                    if (VpnStatus.isVPNActive()) {
                        // Each view is looked up again when its field is null, for example after
                        // the binding cleared it, before text is set on it.
                        if (mTvDurationName == null) {
                            mTvDurationName = findViewById(R.id.tv_duration_name);
                        }

                        // The duration text is whatever string is stored under DURATION_TIME, not
                        // computed here.
                        mTvDurationName.setText(PreferenceHelper.getString("DURATION_TIME"));

                        if (mTvDownload == null) {
                            mTvDownload = findViewById(R.id.tv_download);
                        }
                        mTvDownload.setText(netStatus);

                        if (mTvUpload == null) {
                            mTvUpload = findViewById(R.id.tv_upload);
                        }
                        mTvUpload.setText(upStatus);
                    }
                }
            }

            @Override
            public void run() {
                super.run();
                // The arguments are passed in updateTexts' order (in, diffIn, out, diffOut), not
                // in the callback's order.
                runOnUiThread(() -> updateTexts(in, diffIn, out, diffOut));
            }
        };

        thread.run();
    }

    /**
     * The flag is loaded asynchronously from COUNTRY_SERVER_CODE, while the server name text is
     * set right away.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        // 设置国家图标和服务器名
        handleClick(R.id.tv_title);
        loadCountryFlag(PreferenceHelper.getString("COUNTRY_SERVER_CODE"));
        mTvServerName.setText(PreferenceHelper.getString("CURRENT_SERVER_NAME"));
    }
}
