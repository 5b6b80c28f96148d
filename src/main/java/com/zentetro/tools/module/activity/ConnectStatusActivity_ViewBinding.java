/*
 * Connects ConnectStatusActivity to its inflated layout. The back icon and the title are each
 * found once, cast into their fields and given debounced click listeners that forward to
 * onClickView. The server, duration, traffic and ad container views are assigned by id. unbind
 * nulls every bound field, detaches both listeners and forgets the activity, and it can run only
 * once.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class ConnectStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it and treats null as proof that the bindings are already
   * cleared.
   */
  public ConnectStatusActivity target;

  /**
   * Held so that unbind can remove the back icon's listener.
   */
  public View backView;

  /**
   * Held so that unbind can remove the title's listener.
   */
  public View titleView;

  @UiThread
  public ConnectStatusActivity_ViewBinding(final ConnectStatusActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClickView'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // The title also forwards its clicks to onClickView, where an id other than the back icon's is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'mTvServerName'", TextView.class);
    target.mTvDurationName = Utils.findRequiredViewAsType(source, R.id.tv_duration_name, "field 'mTvDurationName'", TextView.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    // The ad container is bound even though it has no click handler.
    target.mFlameLayout = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder2, "field 'mFlameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectStatusActivity target = this.target;
    // Throws when called a second time, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvServerName = null;
    target.mTvDurationName = null;
    target.mTvDownload = null;
    target.mTvUpload = null;
    target.mFlameLayout = null;

    // The listeners are removed because their anonymous classes capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
