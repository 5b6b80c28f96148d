/*
 * Binds PrivacyPolicyOrServiceActivity's title and policy text views and routes back-icon clicks
 * to onClickView; unbind undoes the same steps.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class PrivacyPolicyOrServiceActivity_ViewBinding implements Unbinder {
    public PrivacyPolicyOrServiceActivity target;

    public View ivBackView;

    @UiThread
    public PrivacyPolicyOrServiceActivity_ViewBinding(final PrivacyPolicyOrServiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or holds
        // another view class, so the layout must provide both views.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", AppCompatTextView.class);
        view =
                Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        ivBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable
        // runs, so a double tap closes the screen only once.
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
        PrivacyPolicyOrServiceActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.tvPrivacyPolicy = null;

        // Removing the listener drops the anonymous class's reference to the activity held through
        // target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
