/*
 * Hides the soft keyboard while sliding the window's decor view into place, or shows it for a view
 * after a delay. Hiding runs on the calling thread through hideKeyboardAnimated. Showing sleeps
 * and then calls the InputMethodManager on a TaskExecutor pool thread.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.zentetro.tools.base.App;

public final class KeyboardUtil {

    /**
     * Default animation length in milliseconds, used by hideKeyboard.
     */
    public static long animDuration = 250;

    public static void hideKeyboard(final Activity activity) {
        if (activity == null) {
            return;
        }
        hideKeyboardAnimated(activity, animDuration);
    }

    public static void hideKeyboardAnimated(final Activity activity, long delay) {
        if (activity == null) {
            return;
        }

        if (delay < 0) {
            delay = 0;
        }

        View view = activity.getWindow().peekDecorView();
        // peekDecorView returns null before the decor view exists, and a view not attached to a
        // window has no token. In either case nothing happens.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view slides from 120 pixels below its place back to its normal position
            // over delay milliseconds; a delay of 0 gives no visible slide.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 120f, 0);
            animation.setDuration(delay);
            animation.setInterpolator(new LinearInterpolator());// 匀速
            animation.setFillBefore(true);
            view.setAnimation(animation);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardImmediately(Activity activity) {
        if (activity == null) {
            return;
        }
        hideKeyboardAnimated(activity, 0);
    }

    public static void showKeyboard(final View editText, long millis) {
        if (editText == null) {
            return;
        }

        if (millis <= 0) {
            millis = 0;
        }

        final long delayMillis = millis;
        final Context context = editText.getContext();
        // Focus is checked now, on the caller's thread; if the view is not focused at call time,
        // no task is queued.
        if (context != null && editText.isFocused()) {
            TaskExecutor.getInstance(App.getAppContext()).execute(new Runnable() {
                @Override
                public void run() {
                    // Blocks a pool worker for the whole delay, e.g. 300 ms ties up one
                    // TaskExecutor thread for 300 ms.
                    SystemClock.sleep(delayMillis);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        editText.requestFocus();
                        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    }
                }
            });
        }
    }

    public static void showKeyboardDefault(final View editText) {
        showKeyboard(editText, 0);
    }
}
