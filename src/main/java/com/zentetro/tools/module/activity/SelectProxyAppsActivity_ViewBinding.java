/*
 * Binds SelectProxyAppsActivity's seven view fields from the layout and sends clicks on the
 * select-all checkbox and the back icon to onClickView. unbind reverses this: it nulls the fields,
 * removes both listeners and refuses a second call.
 */
package com.zentetro.tools.module.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.tools.R;

public class SelectProxyAppsActivity_ViewBinding implements Unbinder {
    public SelectProxyAppsActivity target;

    public View radioAllButtonView;
    public View ivBackView;

    @UiThread
    public SelectProxyAppsActivity_ViewBinding(final SelectProxyAppsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException if the layout lacks the id or
        // holds another view class there, so any layout change must keep all these ids.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRelative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelative'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view =
                Utils.findRequiredView(source, R.id.radio_all_button, "field 'rbSelectAll' and method 'onClickView'");
        // The checkbox is both a bound field and a click source, so it is fetched once with
        // findRequiredView and then cast.
        target.rbSelectAll = Utils.castView(view, R.id.radio_all_button, "field 'rbSelectAll'", CheckBox.class);
        radioAllButtonView = view;
        // Debounced: a repeat tap before the listener's posted re-enable runs is dropped, so a
        // fast double tap toggles select-all only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvAllProxy = Utils.findRequiredViewAsType(source, R.id.tv_all_proxy, "field 'mTvAllProxy'", TextView.class);
        target.mTvSelectedProxy = Utils.findRequiredViewAsType(source, R.id.tv_selected_proxy, "field 'mTvSelectedProxy'", TextView.class);
        view =
                Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        ivBackView = view;
        // The back icon has no field; ivBackView is kept only so unbind can remove this listener.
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
        SelectProxyAppsActivity target = this.target;
        // target is nulled below, so a second unbind fails here instead of touching the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRelative = null;
        target.mRecyclerView = null;
        // After this, the null check on rbSelectAll in onAdapterEvent skips late adapter events.
        target.rbSelectAll = null;
        target.mProgressBar = null;
        target.mTvAllProxy = null;
        target.mTvSelectedProxy = null;

        // Removing the listeners drops the anonymous classes' references to the activity held
        // through target.
        radioAllButtonView.setOnClickListener(null);
        radioAllButtonView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
