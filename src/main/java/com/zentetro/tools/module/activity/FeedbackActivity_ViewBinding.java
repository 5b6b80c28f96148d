/*
 * Binds FeedbackActivity's views in the Butter Knife manner. The constructor finds each view in
 * source by id, checks its type and stores it in the target's fields, and it routes back-icon
 * clicks to target.onClickView through a DebouncingOnClickListener. unbind undoes this by nulling
 * every field and detaching the click listener, and a second call throws.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  public View backView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException with the quoted description if the id
    // is absent from source or the view has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkBox3'", CheckBox.class);
    target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkBox4'", CheckBox.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtOtherDesc = Utils.findRequiredViewAsType(source, R.id.et_otherDesc, "field 'mEtOtherDesc'", EditText.class);
    target.mEtFeatures = Utils.findRequiredViewAsType(source, R.id.et_features, "field 'mEtFeatures'", EditText.class);
    target.mTvWriteOtherNum = Utils.findRequiredViewAsType(source, R.id.tv_write_others_num, "field 'mTvWriteOtherNum'", TextView.class);
    target.mTvFeaturesNum = Utils.findRequiredViewAsType(source, R.id.tv_features_num, "field 'mTvFeaturesNum'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    // The back icon is not stored in a field, so the description names only the method it feeds.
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
    FeedbackActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call hits the guard above.
    this.target = null;

    target.mTvTitle = null;
    target.scrollView = null;
    target.mProgressBar = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.mEtEmail = null;
    target.mEtOtherDesc = null;
    target.mEtFeatures = null;
    target.mTvWriteOtherNum = null;
    target.mTvFeaturesNum = null;
    target.btSubmit = null;

    // Detaching the listener stops further clicks from reaching the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
