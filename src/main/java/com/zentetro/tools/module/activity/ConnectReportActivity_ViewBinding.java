/*
 * Connects ConnectReportActivity to its inflated layout. The constructor looks up the six text
 * views by id and assigns them to the activity's fields. It also gives the back and share views
 * debounced click listeners that forward to onClickView. unbind clears the fields and the
 * listeners, and it can succeed only once per binding.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class ConnectReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the already-cleared marker.
   */
  public ConnectReportActivity target;

  /**
   * Kept so that unbind can detach the click listener that the constructor set.
   */
  public View backView;

  public View shareView;

  @UiThread
  public ConnectReportActivity_ViewBinding(final ConnectReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in Butter Knife's error when the id is missing or the
    // view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDurationValue = Utils.findRequiredViewAsType(source, R.id.tv_duration_value, "field 'mTvDurationValue'", TextView.class);
    target.mTvRemainingValue = Utils.findRequiredViewAsType(source, R.id.tv_remaining_value, "field 'mTvRemainingValue'", TextView.class);
    target.mTvServerValue = Utils.findRequiredViewAsType(source, R.id.tv_server_value, "field 'mTvServerValue'", TextView.class);
    target.mTvDownloadValue = Utils.findRequiredViewAsType(source, R.id.tv_download_value, "field 'mTvDownloadValue'", TextView.class);
    target.mTvUploadValue = Utils.findRequiredViewAsType(source, R.id.tv_upload_value, "field 'mTvUploadValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
    // The listener captures target, so the listener holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClickView'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer points at the inflated layout.
    target.mTvTitle = null;
    target.mTvDurationValue = null;
    target.mTvRemainingValue = null;
    target.mTvServerValue = null;
    target.mTvDownloadValue = null;
    target.mTvUploadValue = null;

    // The listeners are removed, which drops the captured activity reference that the views would
    // otherwise keep.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
