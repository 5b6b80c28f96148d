/*
 * Wires WatchAdsActivity to its layout. The constructor sets tvTitle and attaches debounced click
 * listeners to the back icon and the watch-reward-ads button; both forward to onClickView, which
 * tells them apart by view id. unbind nulls the title field, detaches both listeners and clears
 * target, so a second call throws IllegalStateException.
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

public class WatchAdsActivity_ViewBinding implements Unbinder {
  public WatchAdsActivity target;

  /**
   * Views are kept here only so that unbind can detach the listeners set on them.
   */
  public View backView;

  public View watchRewardAdsView;

  @UiThread
  public WatchAdsActivity_ViewBinding(final WatchAdsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The same local variable is reused for the second view, and its listener also calls
    // onClickView.
    view = Utils.findRequiredView(source, R.id.watch_reward_ads, "method 'onClickView'");
    watchRewardAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchAdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    // Each stored view has its listener removed before the reference is dropped.
    watchRewardAdsView.setOnClickListener(null);
    watchRewardAdsView = null;
  }
}
