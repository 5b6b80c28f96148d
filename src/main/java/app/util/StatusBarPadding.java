/*
 * Grows a view's layout height by the status bar height reported by ImmersionBar. Each call adds
 * the height again, so two calls on one view add it twice. Existing layout params must be
 * MarginLayoutParams or a subclass.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarPadding {
    public static void applyStatusBarPadding(Activity activity, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams != null ?
                (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.height += ImmersionBar.getStatusBarHeight(activity);
        view.setLayoutParams(marginLayoutParams);
    }
}
