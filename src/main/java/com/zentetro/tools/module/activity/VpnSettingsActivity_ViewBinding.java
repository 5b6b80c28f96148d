/*
 * Connects VpnSettingsActivity to its layout. The constructor fills tvTitle from the source view
 * and forwards debounced back-icon taps to onClickView, and unbind reverses both steps. unbind
 * must follow construction and may run only once; a second call throws IllegalStateException
 * because target is already null.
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

public class VpnSettingsActivity_ViewBinding implements Unbinder {
  public VpnSettingsActivity target;

  public View backView;

  @UiThread
  public VpnSettingsActivity_ViewBinding(final VpnSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view gets only a listener, not an activity field; it is kept in backView so that
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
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
    VpnSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes any later unbind call fail the check above.
    this.target = null;

    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
