package advert;

import android.app.Activity;
import android.content.Context;

import com.zentetro.tools.base.App;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * The app-wide stack of open screens: each screen adds itself when it is created, and the
 * finish methods close the newest one, a given one, or all of them.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final Stack<WeakReference<Activity>> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(WeakReference<Activity> ref) {
        if (ref != null) {
            activities.push(ref);
        }
    }

    /** Finishes the most recently added screen that is still open, and drops it from the stack. */
    public synchronized void finishCurrentActivity() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop().get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
                return;
            }
        }
    }

    public synchronized void finishActivity(Activity activity) {
        activities.removeIf(ref -> ref.get() == null || ref.get() == activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every screen on the stack. */
    public synchronized void finishActivities() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop().get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** The privacy dialog was closed without agreeing: the app is left. */
    public void onDialogClosed() {
        finishActivities();
    }

    public Context getAppContext() {
        return App.getAppContext();
    }
}
