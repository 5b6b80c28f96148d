package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarPadding {
    public static void applyStatusBarPadding(Activity activity, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams != null ?
                (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(-1, -2);
        marginLayoutParams.height += com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity);
        view.setLayoutParams(marginLayoutParams);
    }
}
