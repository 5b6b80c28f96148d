/*
 * Butter Knife binding for SendEmailActivity: the constructor looks up each required view in the
 * given root and casts it into the activity's fields. It also wires the back and refresh views to
 * onClickView through debouncing listeners. unbind reverses this by nulling the fields and
 * removing both listeners, and it keeps the two view references only so it can do that.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class SendEmailActivity_ViewBinding implements Unbinder {
    public SendEmailActivity target;

    /**
     * Held only so unbind can clear the click listener; the activity's mIvBack field is nulled
     * separately.
     */
    public View viewIvBack;

    public View viewIvRefresh;

    @UiThread
    public SendEmailActivity_ViewBinding(final SendEmailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout, and the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mTvRefresh' and method 'onClickView'");
        target.mTvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mTvRefresh'", ImageView.class);
        viewIvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendEmailActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRefresh = null;
        target.mWebView = null;
        target.pb = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvRefresh.setOnClickListener(null);
        viewIvRefresh = null;
    }
}
