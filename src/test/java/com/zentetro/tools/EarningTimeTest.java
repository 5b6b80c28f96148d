/*
 * Drives the activities where a user earns or reviews VPN time. Before each test, signIn creates a
 * user and downloads the config. The tests click through activities that Robolectric builds, and
 * they idle the main looper so posted work and dialogs appear. Results are checked on screen, in
 * toasts, in preferences or in the stub backend's user table.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.module.activity.CollectDurationActivity;
import com.zentetro.tools.module.activity.InviteFriendsActivity;
import com.zentetro.tools.module.activity.TimeRemainingActivity;
import com.zentetro.tools.module.activity.WatchAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.LevelDescriptionDialog;
import app.util.PreferenceHelper;
import data.RemainingTime;
import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNThread;

/** Earning time (jobs 15 to 18) through the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class EarningTimeTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private User user;

    @Before
    public void setUp() throws InterruptedException {
        // Each test gets a fresh user. The time left held here is the baseline that rewards are
        // added to.
        user = signIn();
    }

    @Test
    public void watchingTheRewardedAdAddsFiveMinutes() throws InterruptedException {
        WatchAdsActivity screen = Robolectric.buildActivity(WatchAdsActivity.class).create().start().get();
        screen.findViewById(R.id.watch_reward_ads).performClick();
        // The first click, made with no rewarded ad loaded, only shows the loading toast. The
        // second click comes after the looper has run the queued work, and it earns the reward.
        assertEquals(app.getString(R.string.the_ad_is_loading), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.watch_reward_ads).performClick();
        // RemainingTime's live value is the new time left, which should be 300 seconds above the
        // time at sign-in.
        waitFor(() -> Long.valueOf(user.getTimeLeft() + 300).equals(RemainingTime.getLiveData().getValue()));
        assertTrue(shows(screen.getWindow().getDecorView(), app.getString(R.string.you_have_earned_5_minutes)));
    }

    @Test
    public void inviteFriendsShowsTheUserCopiesTheIdAndSharesToThreePages() {
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_invite_intro)).getText().toString().contains(user.getUserId()));
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_number_of_invitations)).getText().toString());

        screen.findViewById(R.id.tv_copy_id).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(user.getUserId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each row pairs a view id name in the share dialog with the page address its click must
        // open. The ids are looked up by name at run time through getIdentifier.
        String[][] rows = {{"ll_facebook", "https://www.facebook.com/"}, {"ll_whatapp", "https://www.whatsapp.com/"},
                {"ll_messager", "https://www.messenger.com/"}};
        for (String[] row : rows) {
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("dialog");
            dialog.getView().findViewById(app.getResources().getIdentifier(row[0], "id", app.getPackageName())).performClick();
            assertEquals(row[1], shadowOf(app).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void timeRemainingShowsTheUserTheTrafficAndTheLevelDescription() throws Exception {
        // Starts a VPN session so the screen has traffic to show; the bandwidth text is expected
        // to begin with a down arrow.
        OpenVpnApi.startVpn(app, "remote 127.0.0.2 1194\n", " - United States", "u", "p");
        TimeRemainingActivity screen = Robolectric.buildActivity(TimeRemainingActivity.class).setup().get();
        // Advances the main looper's clock two seconds so that updates the screen posted with a
        // delay get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_successful_invitation)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_bandwidth_num)).getText().toString().startsWith("↓"));
        OpenVPNThread.stop();

        screen.findViewById(R.id.introduce_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("dialog") instanceof LevelDescriptionDialog);
    }

    @Test
    public void collectDurationChecksTheReferralId() throws InterruptedException {
        User inviter = user;
        // Clearing USER_ID makes signIn create a second user, the invitee, while the first user
        // stays the inviter.
        PreferenceHelper.putString("USER_ID", "");
        User invitee = signIn();
        CollectDurationActivity screen = Robolectric.buildActivity(CollectDurationActivity.class).setup().get();
        screen.findViewById(R.id.bt_submit).performClick();
        // Submitting an empty field shows the prompt in a snackbar, which shows finds by walking
        // the decor view tree.
        assertTrue(shows(screen.getWindow().getDecorView(), app.getString(R.string.enter_the_invitation_id)));

        EditText field = screen.findViewById(R.id.et_referral_id);
        field.setText("no-such-user");
        // Sleeps 1100 ms so that each submit comes more than a second after the previous click.
        Thread.sleep(1100);
        screen.findViewById(R.id.bt_submit).performClick();
        // An unknown id is refused with the same prompt text, this time as a toast.
        waitFor(() -> app.getString(R.string.enter_the_invitation_id).equals(ShadowToast.getTextOfLatestToast()));

        field.setText(inviter.getUserId());
        Thread.sleep(1100);
        screen.findViewById(R.id.bt_submit).performClick();
        // The field becoming disabled marks the accepted code. After that, the backend holds 1800
        // more seconds for the invitee, and the saved user info picks up the inviter's id in the
        // background.
        waitFor(() -> !field.isEnabled());
        assertEquals(invitee.getTimeLeft() + 1800, backend.users.get(invitee.getUserId()).timeLeft);
        waitFor(() -> inviter.getUserId().equals(PreferenceHelper.getObject("VPN_USER_INFO", User.class).getInviteUserId()));
        assertFalse(screen.findViewById(R.id.bt_submit).isEnabled());
    }
}
