/*
 * Covers how the app is entered: the notification that BaseService posts, the splash and terms
 * screens that lead to the main screen, and the receiver that brings the main screen back. The
 * splash screen works off the main thread, so its next screen is picked up by polling the
 * started-activity queue. Tests that change the static server list URL or the stub's app version
 * have them put back after each test.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zentetro.tools.base.BaseService;
import com.zentetro.tools.base.MyReceiver;
import com.zentetro.tools.module.activity.ProtocolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;

import app.dialog.NormalDialog;
import app.util.PreferenceHelper;
import app.util.VpnApiClient;

/** The notification entry (jobs 3 and 4): BaseService, ProtocolActivity, SplashActivity, MyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class NotificationEntryTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The static server list URL is captured when the test instance is created, so restore can put
     * it back after a test points it elsewhere.
     */
    private final String serverListUrl = VpnApiClient.serverListUrl;

    /**
     * Puts back the static URL and the stub's version, which a test can change, so that later
     * tests start from the defaults.
     */
    @After
    public void restore() {
        VpnApiClient.serverListUrl = serverListUrl;
        backend.appVersion = "1.0";
    }

    private Intent nextScreen() throws InterruptedException {
        // A lambda can't assign a local, so a one-element array carries the intent out of the
        // condition. Each poll takes an intent off the queue, and the first one that is not null
        // is returned.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theMainScreenShowsTheVpnOffNotificationWhoseTapOpensTheSplashThenTheMainScreen() throws InterruptedException {
        signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main);
        shadowOf(Looper.getMainLooper()).idle();
        // Connecting starts BaseService with an intent whose Status is NOTIFY_OFF, and this intent
        // is kept to be delivered again at the end.
        Intent off = shadowOf(app).getNextStartedService();
        assertEquals(BaseService.NotifyStatus.NOTIFY_OFF, off.getSerializableExtra("Status"));
        main.findViewById(R.id.to_disconnect_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((NormalDialog) main.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.btn2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The service is created from the intent started by the disconnect and given start ID 1,
        // and its foreground notification is then inspected.
        ServiceController<BaseService> service = Robolectric.buildService(BaseService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("com.zentetro.tools"));
        assertEquals(app.getString(R.string.off_msg), notification.extras.getString(Notification.EXTRA_TITLE));
        Intent splash = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // With the terms already accepted, the splash screen opened from the notification goes
        // straight on to the main screen.
        PreferenceHelper.putBoolean("IS_ACCEPT_PROROCOL", true);
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        assertEquals(NewMainActivity.class.getName(), nextScreen().getComponent().getClassName());

        // Delivering the NOTIFY_OFF intent again, with start ID 2, must take the service out of
        // the foreground.
        service.withIntent(off).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void cleanInstallAcceptsTheTermsPingsChoosesAServerDownloadsAndOpensTheMainScreen() throws InterruptedException {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a clean install no terms have been accepted, so the splash screen opens the terms
        // screen and finishes.
        assertEquals(ProtocolActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(first.isFinishing());

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // The terms screen asks for permissions as soon as it is set up, and that request is the
        // first thing started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        protocol.findViewById(R.id.bt_accept).performClick();
        assertTrue(PreferenceHelper.getBoolean("IS_ACCEPT_PROROCOL"));
        Intent splash = nextScreen();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        assertEquals(NewMainActivity.class.getName(), nextScreen().getComponent().getClassName());
        String ip = PreferenceHelper.getString("CURRENT_IP");
        // The chosen server's IP must be one of those the stub lists, and its config file is
        // fetched from the stub's ovpn path.
        assertTrue(backend.servers.stream().anyMatch(s -> s.ip.equals(ip)));
        assertEquals(backend.baseUrl() + "ovpn/us.ovpn", PreferenceHelper.getString("CURRENT_FILE_NAME"));
        // The downloaded file is kept under quick_vpn in the app's files directory.
        assertTrue(Arrays.asList(new java.io.File(app.getFilesDir(), "quick_vpn").list()).contains("us.ovpn"));
    }

    @Test
    public void aNewerAppVersionShowsTheUpdatePanel() throws InterruptedException {
        PreferenceHelper.putBoolean("IS_ACCEPT_PROROCOL", true);
        // With the stub reporting 2.0, the splash screen shows the update panel instead of moving
        // on.
        backend.appVersion = "2.0";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.sp_l_update.getVisibility() == View.VISIBLE);
        splash.sp_bt_update.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.zentetro.tools", nextScreen().getDataString());
        // Choosing later still leads on to the main screen.
        splash.sp_bt_later.performClick();
        assertEquals(NewMainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** No answer, an error status, and an answer that doesn't decode each end in the retry dialog. */
    @Test
    public void aFailingServerListShowsTheRetryDialog() throws InterruptedException {
        PreferenceHelper.putBoolean("IS_ACCEPT_PROROCOL", true);
        // The three URLs are an unreachable port, a .ovpn file and a JSON config, and none of them
        // is a server list.
        for (String url : new String[]{"http://127.0.0.1:1/v3/list", backend.baseUrl() + "ovpn/none.ovpn",
                backend.baseUrl() + "vpn_cfg/vpn_cfg.json"}) {
            VpnApiClient.serverListUrl = url;
            // A new splash screen is built for each URL, and each one must show the dialog with
            // the try_again text.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> splash.tryAgainDialog != null && splash.tryAgainDialog.isShowing());
            assertEquals(app.getString(R.string.try_again), splash.tryAgainDialog.content);
        }
    }

    @Test
    public void theReceiverReopensTheMainScreenOnlyWithNoActivityInFront() {
        ActivityController<LoginActivity> front = Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // While an activity is resumed, the receiver starts nothing.
        new MyReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the only activity is paused and stopped, the same broadcast must start the main
        // screen.
        front.pause().stop();
        new MyReceiver().onReceive(app, new Intent());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
