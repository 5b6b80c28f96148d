/*
 * Shows a connection summary passed in by the caller and lets the user save a screenshot of it to
 * the device gallery. initListeners reads the durations and speed strings from the launching
 * Intent, plus the server name and IP from preferences, and each apply*Style method turns one
 * value into bold and coloured spans. A tap on the download view captures the whole window as a
 * bitmap on the UI thread. saveBitmap writes it as a JPEG in app storage, publishes it to the
 * gallery, then shows a toast and finishes the activity.
 */
package com.zentetro.tools.module.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentetro.tools.R;
import com.zentetro.tools.base.BasicActivity;
import com.ruffian.library.widget.RLinearLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.PreferenceHelper;
import app.util.TimeFormatter;

public class ShareReportActivity extends BasicActivity {
    @BindView(R.id.tv_duration_value)
    public TextView mTvDurationValue;

    @BindView(R.id.tv_remaining_value)
    public TextView mTvRemainingValue;

    @BindView(R.id.tv_server_value)
    public TextView mTvServerValue;

    @BindView(R.id.tv_download_value)
    public TextView mTvDownloadValue;
    @BindView(R.id.tv_upload_value)
    public TextView mTvUploadValue;
    /**
     * Both are read from Intent extras in initListeners and default to 0 when the caller omits
     * them.
     */
    public long durationMs;
    public long remainingMs;
    /**
     * Raw strings from the "download" and "upload" extras; the style methods need each one to be
     * non-null and at least one character long.
     */
    public String downloadValue;
    public String uploadValue;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    @BindView(R.id.download)
    public RLinearLayout downloadImg;
    /**
     * Set on the first capture and not cleared anywhere in this class, so later taps do nothing
     * for the rest of this activity's life.
     */
    public boolean savingInProgress = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_share_report);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        // Each value is stored before its style method runs, because those methods read the field
        // rather than take a parameter.
        durationMs = intent.getLongExtra("duration", 0);
        applyDurationStyle();
        remainingMs = intent.getLongExtra("remaining", 0);
        applyRemainingStyle();
        // Name and IP share one text view, separated by a newline.
        mTvServerValue.setText(PreferenceHelper.getString("CURRENT_SERVER_NAME") + "\n" + PreferenceHelper.getString("CURRENT_IP"));
        downloadValue = intent.getStringExtra("download");
        applyDownloadStyle();
        uploadValue = intent.getStringExtra("upload");
        applyUploadStyle();

        downloadImg.setOnClickListener(new View.OnClickListener() {
            private void saveScreenshot() {
                if (savingInProgress) {
                    return;
                }
                savingInProgress = true;
                // 1、获取屏幕截图
                View decorView = getWindow().getDecorView();
                // 设置可以获取到view的图像缓存
                decorView.setDrawingCacheEnabled(true);
                // 根据view的图像缓存生成Bitmap对象
                decorView.buildDrawingCache();
                // 从Bitmap对象中获取图片
                Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache(), 0, 0, decorView.getMeasuredWidth(), decorView.getMeasuredHeight());
                // 禁用Cache缓存, 否则下次获取图像仍然是这次的缓存图像
                decorView.setDrawingCacheEnabled(false);
                // 销毁Cache缓存
                decorView.destroyDrawingCache();

                // 2、保存截图到图库
                File cacheDir = getExternalFilesDir("share");
                // The name is the current time in milliseconds; if a file with that name already
                // exists, nothing is written and no toast appears.
                File file = new File(cacheDir + File.separator + System.currentTimeMillis() + ".jpg");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                        saveBitmap(bitmap, file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // The capture is posted to the container's message queue, so it runs on the UI
                // thread after this click has been handled rather than inside it.
                mContainer.post(this::saveScreenshot);
            }
        });
    }

    public final void saveBitmap(Bitmap bitmap, File file) {
        // A null bitmap returns silently, with no file content, no toast and no finish.
        if (bitmap == null) {
            return;
        }
        // 处理Bitmap
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            // Writes JPEG at quality 100, the highest the encoder accepts; the stream is closed
            // before the file is read back for publishing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            // 回收bitmap空间
            if (!bitmap.isRecycled()) {
                // The bitmap can be released here because the gallery copy below reads the JPEG
                // file, not the bitmap.
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing usable was written, so nothing is published and no success is shown.
            return;
        }
        // 通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver contentResolver = getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // If the insert yields no URI, the method stops before the toast, so the activity
            // stays open.
            if (uri == null) {
                return;
            }
            try (OutputStream os = contentResolver.openOutputStream(uri);
                 FileInputStream fis = new FileInputStream(file)) {
                // A copy failure is only printed; the toast and finish below still run.
                FileUtils.copy(fis, os);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Before Q, the file stays in app storage and the media scanner is asked to index its
            // path; the completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, (path, uri) -> {
            });
        }
        showToast("share image has saved!");
        finish();
    }

    public final void applyDownloadStyle() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(downloadValue);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.green_color));
        // Only the first character is coloured green and made bold; an empty string would make
        // setSpan throw, since the range 0..1 would exceed its length.
        ssb.setSpan(fcs1, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bss0 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(bss0, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDownloadValue.setText(ssb);
    }

    public final void applyDurationStyle() {
        // The spans assume formatDuration returns at least 11 characters in four-character groups.
        // For 11 characters, indexes 0–1, 4–5 and 8–9 are bold, indexes 2, 6 and 10 take the
        // navigation-bar text colour, and indexes 3 and 7 stay plain; a shorter result would make
        // setSpan throw.
        SpannableStringBuilder ssb = new SpannableStringBuilder(TimeFormatter.formatDuration(durationMs, true));
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color));
        ssb.setSpan(fcs1, 2, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bss0 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(bss0, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color));
        ssb.setSpan(fcs2, 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bss2 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(bss2, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs3 = new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color));
        ssb.setSpan(fcs3, 10, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bss3 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(bss3, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDurationValue.setText(ssb);
    }

    public final void applyRemainingStyle() {
        // Uses the same span layout as applyDurationStyle, applied to remainingMs, so the same
        // length rule holds.
        SpannableStringBuilder ssb = new SpannableStringBuilder(TimeFormatter.formatDuration(remainingMs, true));
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color));
        ssb.setSpan(fcs1, 2, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bss0 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(bss0, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color));
        ssb.setSpan(fcs2, 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bss2 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(bss2, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs3 = new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color));
        ssb.setSpan(fcs3, 10, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bss3 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(bss3, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRemainingValue.setText(ssb);
    }

    public final void applyUploadStyle() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(uploadValue);
        // Mirrors applyDownloadStyle, with red in place of green on the first character.
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.red_color));
        ssb.setSpan(fcs1, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan bss0 = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(bss0, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvUploadValue.setText(ssb);
    }
}
