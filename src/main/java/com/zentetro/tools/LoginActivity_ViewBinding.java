/*
 * Binds LoginActivity's to_login view into its toLogin field and routes its clicks to onClickView.
 * unbind reverses both steps.
 */
package com.zentetro.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.view.DrawableCenterTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View viewToLogin;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no to_login view, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.to_login, "field 'toLogin' and method 'onClickView'");
    target.toLogin = Utils.castView(view, R.id.to_login, "field 'toLogin'", DrawableCenterTextView.class);
    viewToLogin = view;
    // The debouncing listener drops rapid repeat clicks before calling onClickView.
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
    LoginActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toLogin = null;

    // The clicked view is kept in its own field so its listener can be detached here.
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
  }
}
