/*
 * Shows a settings screen that sets its title and closes when the back icon is tapped. initBundle
 * inflates the layout and registers a weak reference with the app-wide activity stack. handleClick
 * later asks that same stack to finish the current activity.
 */
package com.zentetro.tools.module.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.base.BasicActivity;

import java.lang.ref.WeakReference;

public class VpnSettingsActivity extends BasicActivity {
    public WeakReference<Activity> activityRef = null;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @OnClick({R.id.iv_back})
    public void onClickView(View v) {
        int id = v.getId();
        handleClick(id);
    }

    @Override
    public void initBundle(Bundle parms) {
        setContentView(R.layout.activity_vpn_settings);

        // The weak reference lets the stack track this activity without keeping it from being
        // garbage collected.
        activityRef = new WeakReference<>(this);
        App.getActivityStack().addActivity(activityRef);
    }

    @Override
    public void initWidgets() {
        tvTitle.setText(R.string.Settings);
    }

    public final void handleClick(int id) {
        // Any id other than the back icon is ignored.
        if (id == R.id.iv_back) {
            App.getActivityStack().finishCurrentActivity();
        }
    }
}
