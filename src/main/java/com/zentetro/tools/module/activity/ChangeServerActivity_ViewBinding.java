/*
 * Binds the activity's views by id into its fields and sends back and refresh clicks to
 * onClickView through debouncing listeners. unbind undoes both steps and may run only once.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class ChangeServerActivity_ViewBinding implements Unbinder {
  public ChangeServerActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  public View viewBack;

  public View viewRefresh;

  @UiThread
  public ChangeServerActivity_ViewBinding(final ChangeServerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another type, so the layout
    // must contain all five views.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one is handled, on
    // top of any ClickThrottle check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mTvRefresh' and method 'onClickView'");
    target.mTvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mTvRefresh'", ImageView.class);
    viewRefresh = view;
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
    ChangeServerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity stop holding its views after unbinding.
    target.mRefresh = null;
    target.mRvRecyclerView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRefresh = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
