/*
 * Shows a full-screen native ad over a randomly colored background, then lets the user go on to an
 * activity named by class in the launch intent. start() puts the class name in the "target" extra,
 * onCreate resolves it, and the skip button opens it. If NativeFullAdManager already has an ad
 * ready, it is shown just after creation. Otherwise a reload is requested with this activity as
 * listener, and onLoadResult shows the ad once code 2 arrives. The back key is swallowed for the
 * whole life of the screen.
 */
package com.zentetro.tools.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;

import app.ads.AdLoadListener;
import app.ads.NativeFullAd;
import app.ads.NativeFullAdManager;

import app.util.ColorPalette;
import app.util.VpnLogcat;

public class NativeFullActivity extends Activity implements AdLoadListener {

    public static String logTag = "NativeFullActivity ";

    public TextView closeButton = null;

    public RelativeLayout customBackground = null;

    /**
     * Stays null when the "target" extra names no loadable class; openTargetActivity expects it to
     * be set.
     */
    public Class<?> targetClass = null;

    /**
     * The ad handed out by NativeFullAdManager; once set, loadNativeAd reuses it instead of asking
     * the manager again.
     */
    public NativeFullAd adHelper = null;

    private void openTargetActivity(View v) {
        Intent intent = new Intent(this, targetClass);
        intent.putExtra("from", "native_full");
        startActivity(intent);
    }

    /**
     * targetClass must be a fully qualified class name, since onCreate passes it to Class.forName.
     */
    public static void start(Activity activity, String targetClass) {
        Intent intent = new Intent(activity, NativeFullActivity.class);
        intent.putExtra("target", targetClass);
        activity.startActivity(intent);
    }

    public final void applyBackgroundColor(RelativeLayout relativeLayout) {
        if (relativeLayout != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // ColorPalette.randomColor must return a form such as "#RRGGBB".
            relativeLayout.setBackgroundColor(Color.parseColor(ColorPalette.randomColor()));
        }
    }

    public final void loadNativeAd() {
        if (adHelper == null) {
            adHelper = NativeFullAdManager.getReadyAd();
        }
        if (adHelper != null) {
            adHelper.show(this, findViewById(R.id.ad_native_container));
        }
    }

    @Override
    public void onLoadResult(int code, String msg) {
        // 2 means the ad is ready to be shown
        if (code == 2) {
            // onCreate stored null in adHelper on this path, so loadNativeAd fetches the newly
            // loaded ad from the manager before destroyAll runs.
            loadNativeAd();
            NativeFullAdManager.destroyAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String target = intent.getStringExtra("target");
            VpnLogcat.debug(logTag + "target: " + target);
            try {
                // A ClassNotFoundException is only printed, which leaves targetClass null.
                targetClass = Class.forName(target);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // requestWindowFeature has to come before setContentView, or the framework throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_native_full);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        customBackground = findViewById(R.id.native_ad_custom_background);
        applyBackgroundColor(customBackground);

        closeButton = findViewById(R.id.native_text_close);
        // The layout must contain native_text_close, or findViewById returns null and this line
        // throws.
        closeButton.setText("Skip Ads");
        closeButton.setOnClickListener(this::openTargetActivity);

        adHelper = NativeFullAdManager.getReadyAd();
        if (adHelper == null) {
            NativeFullAdManager.reload(App.appContext, NativeFullActivity.this);
        } else {
            // The no-argument Handler binds to the looper of the thread running onCreate, so
            // loadNativeAd runs about 10 ms later on the UI thread, after onCreate has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNativeAd();
                }
            }, 10);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Disable backkey when Native is shown
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the event, so Back never finishes this screen; the skip
            // button is the way forward.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
