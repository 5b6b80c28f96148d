/*
 * Shows long-duration toasts using the application context, so no Activity is needed; the resource
 * variant resolves the text before delegating.
 */
package app.util;

import android.widget.Toast;

import com.zentetro.tools.base.App;

public class ToastHelper {

    public static void showToastResource(int resId) {
        // getText keeps any styling in the resource text, which the toast displays as given.
        CharSequence text = App.getAppContext().getResources().getText(resId);
        showToastWithDuration(text, Toast.LENGTH_LONG);
    }

    public static void showToast(CharSequence text) {
        showToastWithDuration(text, Toast.LENGTH_LONG);
    }

    public static void showToastWithDuration(CharSequence text, int duration) {
        Toast.makeText(App.getAppContext(), text, duration).show();
    }

}
