/*
 * Binds five views of the splash layout to SplashActivity's fields by resource id when
 * constructed, and sets them back to null on unbind.
 */
package com.zentetro.tools;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the view is missing or has another
        // type.
        target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
        target.sp_l_update = Utils.findRequiredViewAsType(source, R.id.sp_l_update, "field 'sp_l_update'", LinearLayout.class);
        target.sp_l_booting = Utils.findRequiredViewAsType(source, R.id.sp_l_booting, "field 'sp_l_booting'", LinearLayout.class);
        target.sp_bt_update = Utils.findRequiredViewAsType(source, R.id.sp_bt_update, "field 'sp_bt_update'", Button.class);
        target.sp_bt_later = Utils.findRequiredViewAsType(source, R.id.sp_bt_later, "field 'sp_bt_later'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call fails fast.
        this.target = null;

        target.mIvSplash = null;
        target.sp_l_update = null;
        target.sp_l_booting = null;
        target.sp_bt_update = null;
        target.sp_bt_later = null;
    }
}
