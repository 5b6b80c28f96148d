package com.zentetro.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.dinus.com.loadingdrawable.LoadingView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.view.LevelLayout;
import com.zentetro.tools.view.TimeView;
import com.google.android.material.navigation.NavigationView;
import com.ruffian.library.widget.RTextView;

/**
 * Connects NewMainActivity's fields to views in its layout and forwards clicks from four views to
 * the activity's single onClickView. The constructor looks up each view by ID. It casts most views
 * to the field's type and attaches a debouncing click listener to the clickable ones. unbind
 * clears every field it set on the activity and detaches each listener, and it can run only once
 * per binding.
 */
public class NewMainActivity_ViewBinding implements Unbinder {
  public NewMainActivity target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  public View viewTimeView;

  public View viewConnectLayout;

  public View viewInviteFriends;

  public View viewWatchAds;

  @UiThread
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the given type. The error
    // message names the field it was meant for.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationview = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationview'", NavigationView.class);
    target.mIvStartVpn = Utils.findRequiredViewAsType(source, R.id.iv_start_vpn, "field 'mIvStartVpn'", ImageView.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'countryLayout'", LinearLayout.class);
    target.countryImg = Utils.findRequiredViewAsType(source, R.id.country_img, "field 'countryImg'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImg'", LoadingView.class);
    target.connectTxt = Utils.findRequiredViewAsType(source, R.id.connect_txt, "field 'connectTxt'", TextView.class);
    target.levelLayoutBg = Utils.findRequiredViewAsType(source, R.id.level_layout_bg, "field 'levelLayoutBg'", LinearLayout.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'level'", LevelLayout.class);
    // timeView is both a field and a click source, so it is looked up once, cast, and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.timeView, "field 'timeView' and method 'onClickView'");
    target.timeView = Utils.castView(view, R.id.timeView, "field 'timeView'", TimeView.class);
    viewTimeView = view;
    // Clicks are debounced, then passed with the clicked view to onClickView, which tells the
    // sources apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.connect_time = Utils.findRequiredViewAsType(source, R.id.connect_time, "field 'connect_time'", TextView.class);
    target.to_disconnect_layout = Utils.findRequiredViewAsType(source, R.id.to_disconnect_layout, "field 'to_disconnect_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.connect_layout, "field 'connect_layout' and method 'onClickView'");
    target.connect_layout = Utils.castView(view, R.id.connect_layout, "field 'connect_layout'", LinearLayout.class);
    viewConnectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.to_disconnect_btn = Utils.findRequiredViewAsType(source, R.id.to_disconnect_btn, "field 'to_disconnect_btn'", RTextView.class);
    // Kept as a plain View with no cast, so any view type satisfies it.
    target.adBannerContainer = Utils.findRequiredView(source, R.id.adBannerContainer, "field 'adBannerContainer'");
    // These two views are bound only for clicks and never stored on the activity. Only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.iv_invite_friends, "method 'onClickView'");
    viewInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch_ads, "method 'onClickView'");
    viewWatchAds = view;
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
    NewMainActivity target = this.target;
    // Throws when called twice, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor filled, so the activity no longer references the
    // views.
    target.mLayout = null;
    target.drawer = null;
    target.toolbar = null;
    target.navigationview = null;
    target.mIvStartVpn = null;
    target.countryLayout = null;
    target.countryImg = null;
    target.countryName = null;
    target.loadingImg = null;
    target.connectTxt = null;
    target.levelLayoutBg = null;
    target.level = null;
    target.timeView = null;
    target.connect_time = null;
    target.to_disconnect_layout = null;
    target.connect_layout = null;
    target.to_disconnect_btn = null;
    target.adBannerContainer = null;

    // Each listener is removed before its reference is dropped, so the views stop calling the
    // activity.
    viewTimeView.setOnClickListener(null);
    viewTimeView = null;
    viewConnectLayout.setOnClickListener(null);
    viewConnectLayout = null;
    viewInviteFriends.setOnClickListener(null);
    viewInviteFriends = null;
    viewWatchAds.setOnClickListener(null);
    viewWatchAds = null;
  }
}
