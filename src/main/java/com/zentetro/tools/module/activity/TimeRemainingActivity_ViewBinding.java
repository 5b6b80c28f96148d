/*
 * Binds the views of a TimeRemainingActivity layout to its fields and sends taps on the back icon
 * to its onClickView method, following Butter Knife's Unbinder contract. The constructor looks up
 * each required view in source and stores it in the activity. unbind later nulls those same fields
 * and detaches the click listener. It must run after construction and only once, because a second
 * call throws.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;
import com.zentetro.tools.view.LevelLayout;
import com.zentetro.tools.view.TimeView;

public class TimeRemainingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  public TimeRemainingActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the back icon.
   */
  public View backView;

  @UiThread
  public TimeRemainingActivity_ViewBinding(final TimeRemainingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.levelLayoutBg = Utils.findRequiredViewAsType(source, R.id.level_layout_bg, "field 'levelLayoutBg'", LinearLayout.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TimeView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LevelLayout.class);
    target.mTvNumberOfInvitations = Utils.findRequiredViewAsType(source, R.id.tv_number_of_invitations, "field 'mTvNumberOfInvitations'", TextView.class);
    target.mTvSuccessfulInvitation = Utils.findRequiredViewAsType(source, R.id.tv_successful_invitation, "field 'mTvSuccessfulInvitation'", TextView.class);
    target.mTvGetTheTime = Utils.findRequiredViewAsType(source, R.id.tv_get_the_time, "field 'mTvGetTheTime'", TextView.class);
    target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireTime'", TextView.class);
    target.mTvBandwidthNum = Utils.findRequiredViewAsType(source, R.id.tv_bandwidth_num, "field 'mTvBandwidthNum'", TextView.class);
    target.mTvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'mTvExpire'", TextView.class);
    target.adBannerContainer = Utils.findRequiredView(source, R.id.adBannerContainer, "field 'adBannerContainer'");
    // The back icon is looked up only to attach a listener, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before it forwards one to onClickView.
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
    TimeRemainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes a second unbind fail fast at the null check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.levelLayoutBg = null;
    target.timeView = null;
    target.llLevel = null;
    target.mTvNumberOfInvitations = null;
    target.mTvSuccessfulInvitation = null;
    target.mTvGetTheTime = null;
    target.mTvExpireTime = null;
    target.mTvBandwidthNum = null;
    target.mTvExpire = null;
    target.adBannerContainer = null;

    // Detaching the listener stops a late tap from calling into an activity whose fields are
    // already null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
