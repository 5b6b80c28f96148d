/*
 * Consent screen that shows the agreement text with a tappable terms link and asks for write
 * access to external storage on start. Accepting stores IS_ACCEPT_PROROCOL as true, opens
 * SplashActivity and closes this screen through the app's activity stack. A granted permission
 * leads to copyAssetsIfNeeded. That method creates a quick_vpn folder under the app's files
 * directory and stores its path in preferences the first time.
 */
package com.zentetro.tools.module.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.SplashActivity;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import app.util.BrowserUtil;
import app.util.PreferenceHelper;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProtocolActivity extends BasicActivity {

    @BindView(R.id.tv_protocol)
    public TextView mTvProtocol;

    @BindView(R.id.bt_accept)
    public Button mBtnAccept;
    public WeakReference<Activity> activityRef = null;

    /**
     * Tags the storage request so onRequestPermissionsResult reacts only to its own answer.
     */
    public final int requestCode = 123;

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_protocol);
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    public void initListeners() {
        super.initListeners();
        // Asked on every creation; requestStoragePermission skips the prompt once the permission
        // is granted.
        requestStoragePermission();
        String text = getString(R.string.protocol_text);
        setTermsLink(text, mTvProtocol);
    }

    @OnClick({R.id.tv_protocol, R.id.bt_accept})
    public void onClickView(View view) {
        handleClick(view.getId());
    }

    public final void handleClick(int viewId) {
        // Clicks on tv_protocol also arrive here but do nothing, since only bt_accept is handled;
        // taps on the link go to the ClickableSpan.
        if (viewId == R.id.bt_accept) {
            // 记录用户已接受协议
            PreferenceHelper.putBoolean("IS_ACCEPT_PROROCOL", true);
            // 跳转到SplashActivity
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            // Finishes directly only when the activity was never registered. Otherwise it closes
            // through the activity stack so the tracked list stays in step.
            if (activityRef == null) {
                finish();
            } else {
                App.getActivityStack().finishCurrentActivity();
            }
        }
    }

    public final void setTermsLink(String text, TextView mTvTip) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        //匹配字符串的开始和结束位置
        int start = text.indexOf("Terms");
        // The span is a fixed 21 characters from the first "Terms". For example, if "Terms" starts
        // at index 40, end is 61 and the link covers indices 40 to 60. The text must contain
        // "Terms" with at least 21 characters from there, or setSpan throws
        // IndexOutOfBoundsException.
        int end = start + 21;
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置部分文字颜色
                ds.setColor(getResources().getColor(R.color.color_4FC0F4));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                BrowserUtil.openTermsPage(ProtocolActivity.this);
            }
        };
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background that LinkMovementMethod draws on the
        // pressed span.
        mTvTip.setHighlightColor(Color.TRANSPARENT);
        mTvTip.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would receive no clicks.
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public void requestStoragePermission() {
        // Runtime permission requests exist only from M onward, so the request is made only on
        // those releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE); //写入权限
                String[] permissions = permissionsList.toArray(new String[0]);
                // The list holds exactly one entry at this point, so this condition always holds
                // when it is reached.
                if (permissionsList.size() > 0) {
                    requestPermissions(permissions, requestCode);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == this.requestCode) {
            // Only the first result is read, which matches the single permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                copyAssetsIfNeeded();
            } else {
                Toast.makeText(this, "权限没有开启", Toast.LENGTH_SHORT).show();
            }
        }
        // super is called for every request code, including codes this class does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void copyAssetsIfNeeded() {
        // 检查外部存储是否已挂载
        String state = Environment.getExternalStorageState();
        // The folder itself is created under getFilesDir, not on external storage.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 在应用的文件目录创建一个文件夹
            File externalDir = new File(getFilesDir().getAbsolutePath() + "/quick_vpn");
            if (!externalDir.exists()) {
                externalDir.mkdirs();
                // The path is saved only when the folder did not exist yet, so it is written once
                // until the folder is removed.
                PreferenceHelper.putString("/data/user/0/com.zentetro.tools/files/free_vpn/", getFilesDir().getAbsolutePath() + "/quick_vpn/");
            }

        }
    }
}
