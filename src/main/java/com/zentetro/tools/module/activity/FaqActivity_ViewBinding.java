/*
 * Connects FaqActivity to its layout. The constructor assigns the list and title fields by id and
 * gives the back view a debounced click listener that forwards to onClickView. unbind clears those
 * fields and the listener, and a second call throws.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class FaqActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then rejects any further call.
   */
  public FaqActivity target;

  /**
   * Kept so that unbind can detach the listener.
   */
  public View backView;

  @UiThread
  public FaqActivity_ViewBinding(final FaqActivity target, View source) {
    this.target = target;

    View view;
    target.mExpendListView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'mExpendListView'", ExpandableListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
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
    FaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpendListView = null;
    target.mTvTitle = null;

    // Removing the listener drops the captured activity from the back view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
