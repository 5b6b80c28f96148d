/*
 * Runs LoginActivity through the launch flow against the stub backend. The privacy dialog is
 * accepted after its wait. The app then reads the advertising id, logs in, fetches user info and
 * config, downloads the .ovpn file and opens the next screen. Setup clears the backend's refusal
 * switches, installs a fresh advertising-id service and waits for the Application's start work to
 * set the download folder. Results are read from started intents, toasts, preferences and files.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.module.activity.NativeFullActivity;
import com.zentetro.tools.view.DrawableCenterTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import app.dialog.PrivacyPolicyDialog;
import app.util.PreferenceHelper;

/** The launcher's flow (job 2): privacy dialog, advertising id, login, user info, config, download, main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws InterruptedException {
        // The backend is static and shared across tests, so switches left on by an earlier test
        // are cleared here.
        backend.refuseLogin = false;
        backend.ovpnMissing = false;
        // A different id on each call, with a prefix the GA_ID check can recognise.
        installAdvertisingIdService("ad-id-" + System.nanoTime());
        waitFor(() -> !PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/").isEmpty());
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Assigns inside the condition so the polled intent is kept, because
        // getNextStartedActivity removes the intent it returns.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private void agreeToPrivacyPolicy(LoginActivity login) {
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) login.getSupportFragmentManager().findFragmentByTag("dialog");
        // Ticking the box and agreeing at once is refused with a toast. After 21 seconds of looper
        // time, the same click is accepted.
        dialog.getView().findViewById(R.id.radio_button).performClick();
        dialog.getView().findViewById(R.id.btn_agree).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.pls_read_privacy_policy)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        dialog.getView().findViewById(R.id.btn_agree).performClick();
    }

    @Test
    public void newUserAgreesLogsInDownloadsTheConfigAndReachesTheMainScreen() throws InterruptedException {
        LoginActivity login = start();
        agreeToPrivacyPolicy(login);
        assertEquals(NewMainActivity.class.getName(), nextScreen().getComponent().getClassName());
        String userId = PreferenceHelper.getString("USER_ID");
        assertNotNull(backend.users.get(userId));
        assertTrue(PreferenceHelper.getString("GA_ID").startsWith("ad-id-"));
        waitFor(() -> PreferenceHelper.getObject("VPN_USER_INFO", User.class) != null);
        File config = new File(app.getFilesDir(), "quick_vpn/us.ovpn");
        assertTrue(config.length() > 0);
        // The preference keyed 99999 holds the config version from the last successful download.
        assertEquals(String.valueOf(backend.configVersion), PreferenceHelper.getString("99999"));

        // Next start: no dialog, and an unchanged config version skips the download.
        assertTrue(config.delete());
        LoginActivity again = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog"));
        Intent next = nextScreen();
        // On a second start with a stored user, the flow goes to NativeFullActivity instead of
        // NewMainActivity.
        assertEquals(NativeFullActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(config.exists());
    }

    @Test
    public void aFailedConfigDownloadIsRepeatedOnTheNextStart() throws InterruptedException {
        backend.ovpnMissing = true;
        agreeToPrivacyPolicy(start());
        // When the .ovpn download fails, the file name is still saved but the version preference
        // stays empty, so the next start downloads again and reaches NewMainActivity.
        waitFor(() -> PreferenceHelper.getObject("VPN_USER_INFO", User.class) != null
                && PreferenceHelper.getString("CURRENT_FILE_NAME").endsWith(".ovpn")
                && PreferenceHelper.getString("99999").isEmpty());

        backend.ovpnMissing = false;
        start();
        assertEquals(NewMainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(new File(app.getFilesDir(), "quick_vpn/us.ovpn").length() > 0);
    }

    @Test
    public void refusedLoginShowsTheError() throws InterruptedException {
        backend.refuseLogin = true;
        LoginActivity login = start();
        agreeToPrivacyPolicy(login);
        waitFor(() -> login.getString(R.string.device_login_exc).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves USER_ID empty.
        assertEquals("", PreferenceHelper.getString("USER_ID"));
    }

    /** The button redraws when a press changes its stateful text colour or one of its drawables changes. */
    @Test
    public void theToLoginButtonRedrawsForItsStateAndItsDrawables() {
        DrawableCenterTextView button = start().toLogin;
        button.textColor = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.RED, Color.BLACK});
        ColorDrawable icon = new ColorDrawable(Color.BLUE);
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // Invalidation is cleared after the setup calls so that only the press's redraw is seen.
        shadowOf(button).clearWasInvalidated();
        button.setPressed(true);
        assertTrue(shadowOf(button).wasInvalidated());
        // verifyDrawable is protected on View, so it is called by reflection. True means the
        // button claims the icon as its own drawable and redraws when that drawable changes.
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(View.class, button, "verifyDrawable",
                ReflectionHelpers.ClassParameter.from(Drawable.class, icon)));
    }

    @Test
    public void closingThePrivacyDialogLeavesTheAppAndToLoginOpensTheMainScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // The to_login button opens NewMainActivity even while the privacy dialog is up. Closing
        // the dialog afterwards finishes the activity.
        login.findViewById(R.id.to_login).performClick();
        started(NewMainActivity.class);

        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(R.id.close_btn).performClick();
        assertTrue(login.isFinishing());
    }
}
