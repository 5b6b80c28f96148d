/*
 * Wires WebActivity's views through ButterKnife. The constructor looks up each view by id, stores
 * it in the activity's fields, and attaches click listeners that forward to onClickView; unbind
 * reverses both steps. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind must run at most once after construction, and the activity's view fields are
 * null afterwards.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

/**
 * Binds the position texts, the ad slot and the back, refresh and map clicks into WebActivity.
 */
public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  public WebActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  public View backView;
  public View mapView;
  public View refreshView;

  /**
   * Each required lookup throws if the id is absent from source or the view has a different type.
   * The quoted description names the field in that error.
   */
  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mFlameLayout = Utils.findRequiredViewAsType(source, R.id.fl_adwebplaceholder, "field 'mFlameLayout'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip_name, "field 'mTvIp'", TextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.tv_region_name, "field 'mRegion'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCity'", TextView.class);
    target.mTvPostal = Utils.findRequiredViewAsType(source, R.id.tv_postal_name, "field 'mTvPostal'", TextView.class);
    target.mTvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude_name, "field 'mTvLatitude'", TextView.class);
    target.mTvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude_name, "field 'mTvLongitude'", TextView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // fast double tap reaches onClickView once. All three views share that handler, which receives
    // the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mTvRefresh' and method 'onClickView'");
    target.mTvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mTvRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click2, "field 'mLlClick2' and method 'onClickView'");
    target.mLlClick2 = Utils.castView(view, R.id.ll_click2, "field 'mLlClick2'", LinearLayout.class);
    mapView = view;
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
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the null check above.
    this.target = null;

    target.mFlameLayout = null;
    target.mTvTitle = null;
    target.mTvIp = null;
    target.mRegion = null;
    target.mTvCity = null;
    target.mTvPostal = null;
    target.mTvLatitude = null;
    target.mTvLongitude = null;
    target.mCountry = null;
    target.mIvBack = null;
    target.mTvRefresh = null;
    target.mLlClick2 = null;

    // The listeners capture target, so removing them stops these views from holding the activity
    // after unbind.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    mapView.setOnClickListener(null);
    mapView = null;
  }
}
