/*
 * Binds InviteFriendsActivity's views in the Butter Knife manner. The constructor looks up each
 * view by id, type-checks it and assigns it to the target, and it attaches debounced click
 * listeners on the copy-id, back and share views that forward to target.onClickView. Those three
 * views are kept in fields so unbind can detach their listeners after nulling the target's fields,
 * and a repeated unbind throws.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;
import com.zentetro.tools.view.LevelLayout;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  public InviteFriendsActivity target;

  public View backView;

  /**
   * The copy-id view is stored here as well as in target.tvCopyId, because unbind nulls the
   * target's field before it detaches listeners.
   */
  public View copyIdView;

  public View shareView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvCopyId is both a bound field and a click source, so it is found once with
    // findRequiredView, then checked with castView and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'tvCopyId' and method 'onClickView'");
    target.tvCopyId = Utils.castView(view, R.id.tv_copy_id, "field 'tvCopyId'", TextView.class);
    copyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.levelLayoutBg = Utils.findRequiredViewAsType(source, R.id.level_layout_bg, "field 'levelLayoutBg'", LinearLayout.class);
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LevelLayout.class);
    target.mTvNumberOfInvitations = Utils.findRequiredViewAsType(source, R.id.tv_number_of_invitations, "field 'mTvNumberOfInvitations'", TextView.class);
    target.mTvSuccessfulInvitation = Utils.findRequiredViewAsType(source, R.id.tv_successful_invitation, "field 'mTvSuccessfulInvitation'", TextView.class);
    target.mTvGetTheTime = Utils.findRequiredViewAsType(source, R.id.tv_get_the_time, "field 'mTvGetTheTime'", TextView.class);
    target.mTvInviteIntro = Utils.findRequiredViewAsType(source, R.id.tv_invite_intro, "field 'mTvInviteIntro'", TextView.class);
    // Bound as a plain View with no type check; the activity casts it to ViewGroup when it loads
    // the banner.
    target.adBannerContainer = Utils.findRequiredView(source, R.id.adBannerContainer, "field 'adBannerContainer'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The share view has no field in the activity; it is bound only so its clicks reach
    // onClickView.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClickView'");
    shareView = view;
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
    InviteFriendsActivity target = this.target;
    // Guards against a repeated unbind; target is cleared on the next line, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.tvTitle = null;
    target.tvCopyId = null;
    target.levelLayoutBg = null;
    target.nest = null;
    target.llLevel = null;
    target.mTvNumberOfInvitations = null;
    target.mTvSuccessfulInvitation = null;
    target.mTvGetTheTime = null;
    target.mTvInviteIntro = null;
    target.adBannerContainer = null;

    // Each of the three click views loses its listener before its reference is dropped.
    copyIdView.setOnClickListener(null);
    copyIdView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
