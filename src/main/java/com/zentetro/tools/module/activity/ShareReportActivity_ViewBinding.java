/*
 * Butter Knife binding for ShareReportActivity: the constructor finds seven required views in the
 * given root and stores each one, cast to its type, in the matching activity field. No click
 * listeners are wired here, because the activity sets the download view's listener itself in
 * initListeners. unbind nulls all seven fields.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentetro.tools.R;
import com.ruffian.library.widget.RLinearLayout;

public class ShareReportActivity_ViewBinding implements Unbinder {
    public ShareReportActivity target;

    @UiThread
    public ShareReportActivity_ViewBinding(ShareReportActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent or the view has a
        // different type.
        target.mTvDurationValue = Utils.findRequiredViewAsType(source, R.id.tv_duration_value, "field 'mTvDurationValue'", TextView.class);
        target.mTvRemainingValue = Utils.findRequiredViewAsType(source, R.id.tv_remaining_value, "field 'mTvRemainingValue'", TextView.class);
        target.mTvServerValue = Utils.findRequiredViewAsType(source, R.id.tv_server_value, "field 'mTvServerValue'", TextView.class);
        target.mTvDownloadValue = Utils.findRequiredViewAsType(source, R.id.tv_download_value, "field 'mTvDownloadValue'", TextView.class);
        target.mTvUploadValue = Utils.findRequiredViewAsType(source, R.id.tv_upload_value, "field 'mTvUploadValue'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        // The download view is typed as RLinearLayout, so the layout must declare that class for
        // the cast to succeed.
        target.downloadImg = Utils.findRequiredViewAsType(source, R.id.download, "field 'downloadImg'", RLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareReportActivity target = this.target;
        // A repeated unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDurationValue = null;
        target.mTvRemainingValue = null;
        target.mTvServerValue = null;
        target.mTvDownloadValue = null;
        target.mTvUploadValue = null;
        target.mContainer = null;
        target.downloadImg = null;
    }
}
