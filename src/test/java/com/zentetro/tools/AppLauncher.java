package com.zentetro.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PreferenceHelper;

/**
 * The start (./run): the app as a user starts it, under Robolectric as the host, against the stub
 * backend, with the device's advertising-id service. It launches the launcher activity, follows the
 * screens the app opens, and prints the screen it reached and the texts it and its dialogs show. Not one of the tests (its name keeps it out of mvn test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installAdvertisingIdService("launcher-ad-id");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int hop = 0; intent != null && hop < 8; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] opening " + type.getSimpleName());
            screen = Robolectric.buildActivity(type, intent).setup().get();
            long until = System.currentTimeMillis() + 5000;
            waitFor(() -> System.currentTimeMillis() > until || shadowOf(app).peekNextStartedActivity() != null);
            intent = shadowOf(app).getNextStartedActivity();
        }
        waitFor(() -> !PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/").isEmpty());
        if (screen != null) {
            System.out.println("[start] reached " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            if (screen instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                        System.out.println("[start] dialog " + fragment.getClass().getSimpleName());
                        printTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                    }
                }
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start]   \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
