/*
 * Butter Knife view binding for ChangeCountryActivity. The constructor looks up the recycler view
 * and title by id, throwing if either is missing, and wires the back button to onClickView through
 * a debouncing click listener. unbind reverses this by nulling the fields and removing the click
 * listener; it works once, and a second call throws.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class ChangeCountryActivity_ViewBinding implements Unbinder {
  private ChangeCountryActivity target;

  private View backView;

  @UiThread
  public ChangeCountryActivity_ViewBinding(final ChangeCountryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    // Kept so that unbind can remove the click listener from this same view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
