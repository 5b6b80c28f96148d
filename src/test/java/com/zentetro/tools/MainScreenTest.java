/*
 * Drives the app's main screen through Robolectric against the stub backend that the base class
 * provides, with each test signed in first. Tests build NewMainActivity, click its views or menu
 * items, and then advance the paused main looper so that posted and delayed work runs. Time-based
 * cases (the connect timer, the usage upload and the countdown) depend on idleFor moving the
 * looper clock forward. The VPN state is read from the static VpnStatus, so tests that leave a
 * connection up call stopVpn at the end. Started screens are read back from the application
 * shadow's queue of started intents.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.module.activity.ChangeCountryActivity;
import com.zentetro.tools.module.activity.CollectDurationActivity;
import com.zentetro.tools.module.activity.ConnectReportActivity;
import com.zentetro.tools.module.activity.FaqActivity;
import com.zentetro.tools.module.activity.FeedbackActivity;
import com.zentetro.tools.module.activity.PrivacyPolicyOrServiceActivity;
import com.zentetro.tools.module.activity.SelectProxyAppsActivity;
import com.zentetro.tools.module.activity.SendEmailActivity;
import com.zentetro.tools.module.activity.ShareContentActivity;
import com.zentetro.tools.module.activity.ShareReportActivity;
import com.zentetro.tools.module.activity.VpnSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.InviteCodeDialog;
import app.dialog.NormalDialog;
import app.util.PreferenceHelper;
import data.RemainingTime;
import de.blinkt.openvpn.core.VpnStatus;

/** The main screen (jobs 5 to 14) against the stub backend and the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {
    /**
     * The application's shadow records every started activity and service, and the tests read them
     * from this queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the signed-in user as the base class's signIn returned it, before any usage is
     * charged, so tests can compare the screen's time against this starting amount.
     */
    private User user;

    @Before
    public void setUp() throws InterruptedException {
        user = signIn();
    }

    /**
     * setup runs create, start and resume, and idling the main looper then runs whatever those
     * steps posted, such as the first-open dialog.
     */
    private NewMainActivity open() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Moves the paused looper's clock forward by n seconds and runs each task that falls due,
     * which is how the timer, the upload and the countdown advance without real waiting.
     */
    private void seconds(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    @Test
    public void connectThenDisconnectOpensTheReport() throws InterruptedException {
        NewMainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.connect_layout).getVisibility());
        main.findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main);
        assertTrue(VpnStatus.isVPNActive());
        assertEquals("127.0.0.2", main.vpnProfile.mServerName);
        assertTrue(main.vpnProfile.mAllowedAppsVpnAreDisallowed);

        // After three simulated seconds the screen must show the disconnect layout and a timer
        // that reads exactly 00:00:03.
        seconds(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.to_disconnect_layout).getVisibility());
        assertEquals("00:00:03", main.connect_time.getText().toString());
        assertEquals(main.getString(R.string.disconnect), main.connectTxt.getText().toString());
        // A connection also starts other screens, such as its status screen, so the queue is
        // cleared here to make the report the next intent that gets read.
        shadowOf(app).clearNextStartedActivities();

        main.findViewById(R.id.to_disconnect_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NormalDialog dialog = (NormalDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        // btn2 of the confirmation dialog is the button that confirms the disconnect, and the VPN
        // must be down straight after the click.
        dialog.getView().findViewById(R.id.btn2).performClick();
        assertFalse(VpnStatus.isVPNActive());
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectReportActivity.class.getName(), report.getComponent().getClassName());
        // The duration extra carries the same three seconds the timer showed.
        assertEquals(3, report.getLongExtra("duration", 0));

        ConnectReportActivity shown = Robolectric.buildActivity(ConnectReportActivity.class, report).setup().get();
        shown.findViewById(R.id.share).performClick();
        Intent shareReport = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareReportActivity.class.getName(), shareReport.getComponent().getClassName());
        ShareReportActivity saving = Robolectric.buildActivity(ShareReportActivity.class, shareReport).setup().get();
        saving.findViewById(R.id.download).performClick();
        // Saving the image posts its toast and its finish, so the looper is idled before both are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("share image has saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(saving.isFinishing());
    }

    @Test
    public void connectIsRefusedWithoutTimeOrNetwork() {
        // Both the time left and the temporary time are zeroed, and the user is stored in
        // preferences and also set on the screen, so neither source can supply any time.
        user.setTimeLeft(0L);
        user.setTempTimeLeft(0L);
        PreferenceHelper.putObject("VPN_USER_INFO", user);
        NewMainActivity main = open();
        main.user = user;
        main.findViewById(R.id.connect_layout).performClick();
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.please_get_the_duration)));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the next click must show the connect_failed message and bring up
        // no VPN.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.connect_layout).performClick();
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.connect_failed)));
        assertFalse(VpnStatus.isVPNActive());
    }

    @Test
    public void autoConnectFromAnotherScreen() {
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        // A new intent with AUTO_CONNECT_VPN must start the connection with no click, needing only
        // the consent.
        controller.newIntent(new Intent(app, NewMainActivity.class).putExtra("AUTO_CONNECT_VPN", true));
        grantVpnConsent(controller.get());
        assertTrue(VpnStatus.isVPNActive());
        // VpnStatus is static, so the connection is stopped here to keep it from carrying over
        // into other tests.
        controller.get().stopVpn();
    }

    @Test
    public void usageIsUploadedEvery120SecondsAndLowersTheTime() throws InterruptedException {
        NewMainActivity main = open();
        main.findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main);
        // 123 seconds covers the first upload at 120 seconds plus a little slack, and waitFor then
        // allows for the backend's answer arriving off the main thread.
        seconds(123);
        waitFor(() -> main.user.getTimeLeft() < user.getTimeLeft());
        long used = user.getTimeLeft() - main.user.getTimeLeft();
        // The charge can fall a second or two short of 120, depending on when the count starts, so
        // any value from 118 to 120 passes. For example, starting with 3600 left, 3481 on the
        // screen is a charge of 119.
        assertTrue("used " + used, used >= 118 && used <= 120);
        // The screen's time must match what the stub backend now holds for this user.
        assertEquals((long) main.user.getTimeLeft(), backend.users.get(user.getUserId()).timeLeft);
        main.stopVpn();
    }

    @Test
    public void theServersAnswerToTheUsageUploadIsTheTimeShown() throws InterruptedException {
        NewMainActivity main = open();
        main.findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main);
        // The stub's time is cut to 60 seconds, with no temporary time, after the connection is
        // up, so the answer to the upload at 120 seconds is expected to bring the shown time to
        // zero.
        backend.users.get(user.getUserId()).timeLeft = 60;
        backend.users.get(user.getUserId()).tempTimeLeft = 0;
        seconds(122);
        waitFor(() -> main.user.getTimeLeft() == 0);
        // One more second lets the zero time stop the VPN.
        seconds(1);
        assertFalse(VpnStatus.isVPNActive());
        StringBuilder shown = new StringBuilder();
        // The six digit views are hours, minutes and seconds, two each, so a stopped countdown
        // reads 000000.
        for (int id : new int[]{R.id.hour0, R.id.hour1, R.id.minute0, R.id.minute1, R.id.seconds0, R.id.seconds1}) {
            shown.append(((TextView) main.timeView.findViewById(id)).getText());
        }
        assertEquals("000000", shown.toString());
    }

    @Test
    public void aNewerTimeFromTheServerIsWhatTheCountdownRunsDown() throws InterruptedException {
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = controller.get();
        backend.users.get(user.getUserId()).timeLeft += 1800;
        // Pausing and resuming makes the screen fetch the user again, which picks up the 1800
        // seconds added on the backend.
        controller.pause().resume();
        waitFor(() -> main.user.getTimeLeft() == user.getTimeLeft() + 1800);
        main.findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main);
        seconds(2);
        // The live countdown starts from the refreshed amount. Starting with 3600 left, it reads
        // 3600 + 1800 - 2 = 5398 after two seconds.
        assertEquals(user.getTimeLeft() + 1800 - 2, (long) RemainingTime.getLiveData().getValue());
    }

    /** The engine's DISCONNECTED would call stopVpn again without end: the looper would never idle. */
    @Test
    public void noTimeLeftFromTheServerStopsTheVpnOnce() throws InterruptedException {
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = controller.get();
        main.findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main);
        backend.users.get(user.getUserId()).timeLeft = 0;
        // Zero is set on the backend while connected, and pause and resume fetch it, which must
        // stop the VPN.
        controller.pause().resume();
        waitFor(() -> main.user.getTimeLeft() == 0);
        seconds(1);
        assertFalse(VpnStatus.isVPNActive());
        // The connect layout being visible again shows that the screen went back to its idle state
        // after a single stop.
        assertEquals(View.VISIBLE, main.findViewById(R.id.connect_layout).getVisibility());
    }

    @Test
    public void theDrawerHeaderShowsTheIdAndCopiesIt() {
        NewMainActivity main = open();
        TextView id = main.navigationview.getHeaderView(0).findViewById(R.id.tv_copy_id);
        assertEquals("ID: " + user.getUserId(), id.getText().toString());
        // Tapping the ID copies it, and the toast names the copied ID.
        id.performClick();
        assertEquals("You have copied " + user.getUserId() + " to the clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        NewMainActivity main = open();
        // The looper is not advanced between the two presses, so the second press falls inside the
        // two-second window. The first press alone must not finish the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstOpenShowsTheInviteCodeDialogOnce() {
        NewMainActivity main = open();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof InviteCodeDialog);
        // A second NewMainActivity is built in the same test, and it must not show the dialog, so
        // having shown it once must be remembered beyond the first instance.
        NewMainActivity again = open();
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndRateOpensTheStorePage() {
        NewMainActivity main = open();
        // Each pair is a drawer item ID and the screen it must start. The privacy policy and the
        // terms both open the same activity.
        Object[][] items = {{R.id.single_app_proxy, SelectProxyAppsActivity.class}, {R.id.single_vpn_settings, VpnSettingsActivity.class},
                {R.id.single_privacy_policy, PrivacyPolicyOrServiceActivity.class}, {R.id.single_terms_service, PrivacyPolicyOrServiceActivity.class},
                {R.id.single_2, SendEmailActivity.class}, {R.id.single_3, ShareContentActivity.class}, {R.id.single_4, FaqActivity.class},
                {R.id.single_feedback, FeedbackActivity.class}, {R.id.single_collection_duration, CollectDurationActivity.class},
                {R.id.single_change_country, ChangeCountryActivity.class}};
        for (Object[] item : items) {
            main.onNavigationItemSelected(main.navigationview.getMenu().findItem((Integer) item[0]));
            // The base class's started checks that the next started screen is of the paired class,
            // and the raw Object must be cast back to a class.
            started((Class<? extends Activity>) item[1]);
        }
        main.onNavigationItemSelected(main.navigationview.getMenu().findItem(R.id.single_rate));
        // The rate item starts a view of the store page, so its data string is compared rather
        // than a component.
        assertEquals("https://play.google.com/store/apps/details?id=com.zentetro.tools",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void googleSignInIsCancelledAndTheVersionButtonFindsNoUpdate() {
        NewMainActivity main = open();
        main.findViewById(R.id.ll_google_login).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        // The sign-in request goes out with request code 4400. A cancelled result must leave the
        // label reading the plain Google login text.
        assertEquals(4400, signIn.requestCode);
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.Google_login), main.googleNameText.getText().toString());

        main.findViewById(R.id.btn_version).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The version button, with no newer version, must start nothing for a result.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
    }
}
