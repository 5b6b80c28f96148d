/*
 * Binds ProtocolActivity's agreement text and accept button and sends clicks on both to
 * onClickView; unbind clears the fields and listeners in the same pairs.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
    public ProtocolActivity target;

    public View tvProtocolView;

    public View btAcceptView;

    @UiThread
    public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from the layout, and
        // castView throws when the view is not of the expected class.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClickView'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        tvProtocolView = view;
        // Routes taps on the whole text view to onClickView, which acts only on bt_accept; the
        // terms link has its own ClickableSpan.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_accept, "field 'mBtnAccept' and method 'onClickView'");
        target.mBtnAccept = Utils.castView(view, R.id.bt_accept, "field 'mBtnAccept'", Button.class);
        btAcceptView = view;
        // Debounced, so a repeat tap before the listener's posted re-enable runs is dropped and a
        // double tap starts SplashActivity only once.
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
        ProtocolActivity target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProtocol = null;
        target.mBtnAccept = null;

        // Clearing both listeners releases the anonymous classes' hold on the activity.
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        btAcceptView.setOnClickListener(null);
        btAcceptView = null;
    }
}
