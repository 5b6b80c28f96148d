/*
 * Shows a summary of a finished connection. initListeners reads the duration, remaining time,
 * download text and upload text from the launching Intent into fields, and each style method turns
 * its field into a SpannableStringBuilder with bold and coloured runs. The server name and IP come
 * from PreferenceHelper. The fields must be filled before the share button is tapped, because
 * handleClick copies them into ShareReportActivity's Intent under the same extra keys. The back
 * icon finishes the screen through App's activity stack, which initBundle registered it with.
 */
package com.zentetro.tools.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import java.lang.ref.WeakReference;

import app.util.PreferenceHelper;
import app.util.TimeFormatter;

public class ConnectReportActivity extends BasicActivity {

    /* ----------------变量定义区---------------- */
    public long duration;
    /**
     * Time value read from the "remaining" extra, 0 when the extra is absent, and forwarded
     * unchanged on share.
     */
    public long remaining;
    /**
     * Raw download text from the "download" extra; styleDownloadValue and the share Intent both
     * read it, so it is assigned before either runs.
     */
    public String downloadText;
    public String uploadText;
    /**
     * Weak reference that initBundle registers with App's activity stack, so the stack does not
     * keep this screen from being collected.
     */
    public WeakReference<Activity> activityRef = null;
    /* ----------------控件定义区---------------- */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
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

    /* ----------------------------------------------- 类主体 --------------------------------------------------- */
    public final void styleDownloadValue() {
        // The span range 0..1 covers only the first character, so downloadText needs at least one
        // character for setSpan to accept it.
        int startIndex = 0;
        int endIndex = 1;
        SpannableStringBuilder ssb = new SpannableStringBuilder(downloadText);
        // Colours that first character green and, with the bold span below, makes it bold; the
        // rest of the text keeps the view's default style.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_color)), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDownloadValue.setText(ssb);
    }

    /**
     * Formats duration with TimeFormatter and styles it by fixed offsets rather than by searching
     * the text. The digit pairs at 0..2, 4..6 and 8..10 are bolded, and the single characters at
     * 2, 6 and 10 get the navigation bar text colour. The formatted string therefore needs at
     * least 11 characters.
     */
    public final void styleDurationValue() {
        int startIndex = 0;
        int endIndex;

        SpannableStringBuilder ssb =
                new SpannableStringBuilder(TimeFormatter.formatDuration(this.duration, true));
        // 小时
        endIndex = startIndex + 2;
        // The colour goes on [endIndex, endIndex+1), the one character right after the bold pair,
        // for example index 2 when the pair is 0..1.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color)), endIndex,
                endIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Second group: bold on [4,6) and colour on index 6.
        startIndex = 4;// 分钟
        endIndex = startIndex + 2;
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color)), endIndex,
                endIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Third group: bold on [8,10) and colour on index 10, the highest index touched.
        startIndex = 8;// 秒钟
        endIndex = startIndex + 2;
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color)), endIndex,
                endIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvDurationValue.setText(ssb);

    }

    /**
     * Same fixed-offset layout as styleDurationValue, applied to remaining and placed in the
     * remaining-time view.
     */
    public final void styleRemainingValue() {
        int startIndex = 0;
        int endIndex;

        SpannableStringBuilder ssb =
                new SpannableStringBuilder(TimeFormatter.formatDuration(this.remaining, true));
        // 小时
        endIndex = startIndex + 2;
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color)), endIndex,
                endIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = 4;// 分钟
        endIndex = startIndex + 2;
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color)), endIndex,
                endIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = 8;// 秒钟
        endIndex = startIndex + 2;
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.navigation_bar_text_color)), endIndex,
                endIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvRemainingValue.setText(ssb);

    }

    /**
     * Mirrors styleDownloadValue with the red colour and the upload view; uploadText also needs at
     * least one character.
     */
    public final void styleUploadValue() {
        int startIndex = 0;
        int endIndex = 1;
        SpannableStringBuilder ssb = new SpannableStringBuilder(uploadText);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_color)), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUploadValue.setText(ssb);
    }

    /**
     * Ids other than back and share fall through with no effect.
     */
    public final void handleClick(int clickId) {
        if (clickId == R.id.iv_back) {
            App.getActivityStack().finishCurrentActivity();
        } else if (clickId == R.id.share) {
            // The extra keys match those read in initListeners, so the next screen gets the same
            // values this one displayed.
            Intent intent = new Intent(this, ShareReportActivity.class);
            intent.putExtra("duration", this.duration);
            intent.putExtra("remaining", this.remaining);
            intent.putExtra("download", this.downloadText);
            intent.putExtra("upload", this.uploadText);
            startActivity(intent);
        }
    }

    /**
     * The generated binding routes both the back icon and the share button here.
     */
    @OnClick({R.id.iv_back, R.id.share})
    public void onClickView(View v) {
        handleClick(v.getId());
    }

    @Override
    public void initBundle(Bundle bundle) {
        setContentView(R.layout.activity_connect_report);
        // The reference is kept in a field so it can be handed to App's activity stack.
        activityRef = new WeakReference<Activity>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvTitle.setText(R.string.connect_report);
    }

    /**
     * Each value is stored in its field before its style method is called, because the style
     * methods read the fields, not the Intent.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void initListeners() {
        super.initListeners();
        Intent intent = getIntent();

        // 设置时间
        this.duration = intent.getLongExtra("duration", 0);
        // A missing extra leaves duration at 0, which is still formatted and styled.
        styleDurationValue();
        // 剩余时间
        this.remaining = intent.getLongExtra("remaining", 0);
        styleRemainingValue();

        // 设置服务器
        mTvServerValue.setText(PreferenceHelper.getString("CURRENT_SERVER_NAME") + '\n'
                + PreferenceHelper.getString("CURRENT_IP"));

        // 设置下载值
        this.downloadText = intent.getStringExtra("download");
        styleDownloadValue();

        // 设置上传值
        this.uploadText = intent.getStringExtra("upload");
        styleUploadValue();
    }
}
