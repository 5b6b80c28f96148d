/*
 * Looks up the four views the activity needs and sends back-icon clicks to onClickView through a
 * debouncing listener. unbind clears those fields and the listener, and a second call throws.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class CollectDurationActivity_ViewBinding implements Unbinder {
  public CollectDurationActivity target;

  public View viewBack;

  @UiThread
  public CollectDurationActivity_ViewBinding(final CollectDurationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has another type, so the layout must
    // provide all four views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTvGetFreeMinutes = Utils.findRequiredViewAsType(source, R.id.tv_get_free_minutes, "field 'mTvGetFreeMinutes'", TextView.class);
    target.etReferralId = Utils.findRequiredViewAsType(source, R.id.et_referral_id, "field 'etReferralId'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    // The back icon has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    viewBack = view;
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
    CollectDurationActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTvGetFreeMinutes = null;
    target.etReferralId = null;
    target.btSubmit = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
