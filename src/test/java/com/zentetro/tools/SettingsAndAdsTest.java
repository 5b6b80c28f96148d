/*
 * Robolectric tests that drive the settings, FAQ, policy, feedback, contact, share and ad screens,
 * each starting from a signed-in state and checking what the screens show, what they store through
 * PreferenceHelper, what they send to the test backend and which screen they start next. Screens
 * and ad managers share static state across steps: preferences written by one screen decide what a
 * later screen does, and ad managers filled while one screen runs decide where the next screen
 * goes. The main looper is advanced by hand (idle, idleFor) after clicks, while feedback submits
 * are awaited with waitFor because their answer arrives from the backend's HTTP thread.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.zentetro.tools.config.Constant;
import com.zentetro.tools.module.activity.FaqActivity;
import com.zentetro.tools.module.activity.FeedbackActivity;
import com.zentetro.tools.module.activity.NativeFullActivity;
import com.zentetro.tools.module.activity.PrivacyPolicyOrServiceActivity;
import com.zentetro.tools.module.activity.SelectProxyAppsActivity;
import com.zentetro.tools.module.activity.SendEmailActivity;
import com.zentetro.tools.module.activity.ShareContentActivity;
import com.zentetro.tools.module.activity.ShowAdActivity;
import com.zentetro.tools.module.activity.VpnSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Objects;

import app.ads.InterstitialAdManager;
import app.ads.InterstitialAdUnit;
import app.ads.MainNativeAdManager;
import app.ads.NativeFullAdManager;
import app.ads.StatusNativeAdManager;
import app.util.CryptoHelper;
import app.util.PreferenceHelper;

/** Settings and information screens, sharing, and the ad screens (jobs 23 to 31). */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAdsTest extends AppTestBase {
    /**
     * The Robolectric application whose shadowed package manager receives the fake apps and whose
     * queue of started activities is read with getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws InterruptedException {
        // Every test starts signed in; the refused-feedback case later blanks USER_ID to undo part
        // of this.
        signIn();
    }

    /**
     * Registers a fake app, for example com.example.mail with activity com.example.mail.Main, plus
     * a MAIN/LAUNCHER intent filter; the filter is needed because launcher queries match on intent
     * filters, so an activity added without one would not be listed.
     */
    private void installLauncherApp(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void selectedProxyAppsLeaveTheOthersOutOfTheNextConnection() throws Exception {
        // Installed in this order, and the first row is later asserted to be mail.
        installLauncherApp("com.example.mail");
        installLauncherApp("com.example.maps");
        SelectProxyAppsActivity screen = Robolectric.buildActivity(SelectProxyAppsActivity.class).setup().get();
        // Three seconds of looper time let delayed loading work run; the hidden progress bar shows
        // loading has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        RecyclerView rows = screen.findViewById(R.id.rv_recycler_view);
        // Exactly two rows: the two fake apps are the only launchable apps in this environment.
        assertEquals(2, rows.getChildCount());
        View mail = rows.getChildAt(0);
        assertEquals("com.example.mail", screen.proxyApps.get(0).packageName);
        // Clicking mail's row button stores mail as the first entry of ENABLE_PROTOCOL_LIST, while
        // IS_SELECT_ALL stays false.
        mail.findViewById(R.id.img_button).performClick();
        assertEquals("com.example.mail", PreferenceHelper.getObject("ENABLE_PROTOCOL_LIST", String[].class)[0]);
        assertFalse(PreferenceHelper.getBoolean("IS_SELECT_ALL"));
        // The all-apps radio toggles IS_SELECT_ALL on the first click and back off on the second,
        // so the list ends with select-all off and only mail recorded.
        screen.findViewById(R.id.radio_all_button).performClick();
        assertTrue(PreferenceHelper.getBoolean("IS_SELECT_ALL"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.radio_all_button).performClick();
        assertFalse(PreferenceHelper.getBoolean("IS_SELECT_ALL"));
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh main screen reads the stored choice when connecting; after VPN consent the
        // profile allows maps but not mail, the app whose button was clicked.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main);
        assertTrue(main.vpnProfile.mAllowedAppsVpn.contains("com.example.maps"));
        assertFalse(main.vpnProfile.mAllowedAppsVpn.contains("com.example.mail"));
    }

    @Test
    public void settingsFaqAndPolicyPagesShowTheirContent() {
        VpnSettingsActivity settings = Robolectric.buildActivity(VpnSettingsActivity.class).setup().get();
        assertEquals(app.getString(R.string.Settings), ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());

        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ExpandableListView list = faq.findViewById(R.id.expend_list);
        // Opening group 1 collapses group 0, so at most one FAQ group is open at a time.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));

        // The type extra picks the page: 0 gives the privacy title and URL, 1 the terms title and
        // URL, each checked as the WebView's last loaded URL.
        for (int type = 0; type < 2; type++) {
            PrivacyPolicyOrServiceActivity page = Robolectric.buildActivity(PrivacyPolicyOrServiceActivity.class,
                    new Intent(app, PrivacyPolicyOrServiceActivity.class).putExtra("type", type)).setup().get();
            assertEquals(app.getString(type == 0 ? R.string.Privacy_Policy : R.string.Terms_of_Service),
                    ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(type == 0 ? "https://legal.app-site.example/privacy.html" : "https://legal.app-site.example/services.html",
                    shadowOf(page.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void feedbackIsCheckedThenSent() throws InterruptedException {
        // Resumed but not attached to a window: Robolectric cannot draw the keyboard-hiding animation
        // that the form sets on the window's root view.
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).create().start().resume().get();
        View root = screen.getWindow().getDecorView();
        // Validation runs in a fixed order: no question selected, then a missing description for
        // checkbox4, then a bad email, each shown as a message inside the root view.
        screen.findViewById(R.id.bt_submit).performClick();
        assertTrue(shows(root, app.getString(R.string.you_did_not_select_any_questions)));
        Thread.sleep(1100);
        ((CheckBox) screen.findViewById(R.id.checkbox4)).setChecked(true);
        screen.findViewById(R.id.bt_submit).performClick();
        assertTrue(shows(root, app.getString(R.string.please_enter_a_problem_des)));
        Thread.sleep(1100);
        ((EditText) screen.findViewById(R.id.et_otherDesc)).setText("drops at night");
        ((EditText) screen.findViewById(R.id.et_email)).setText("not-an-address");
        screen.findViewById(R.id.bt_submit).performClick();
        assertTrue(shows(root, app.getString(R.string.email_is_empty_or_incorrect)));
        Thread.sleep(1100);

        // Count taken before submitting, so the new entry is read at index before even if earlier
        // tests left feedback in the shared backend.
        int before = backend.feedback.size();
        ((EditText) screen.findViewById(R.id.et_email)).setText("user@example.com");
        screen.findViewById(R.id.bt_submit).performClick();
        // The submit answers asynchronously over HTTP, so the test polls until the screen finishes
        // instead of idling the looper once.
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // The description reaches the backend under others_desc.
        assertEquals("drops at night", backend.feedback.get(before).get("others_desc").getAsString());

        // With an empty user id the stub backend finds no user and answers refusal code 101, which
        // the form reports as submission_failed.
        PreferenceHelper.putString("USER_ID", "");
        FeedbackActivity refused = Robolectric.buildActivity(FeedbackActivity.class).create().start().resume().get();
        ((CheckBox) refused.findViewById(R.id.checkbox1)).setChecked(true);
        ((EditText) refused.findViewById(R.id.et_email)).setText("user@example.com");
        Thread.sleep(1100);
        // Only checkbox1 and an email are set, with no description, and the form still sends the
        // request, so a description is demanded only when checkbox4 is checked.
        refused.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> app.getString(R.string.submission_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the progress bar is hidden again.
        assertEquals(View.GONE, refused.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void contactUsLoadsTheStoredAddressAndShareOffersTheDownloadLink() {
        SendEmailActivity contact = Robolectric.buildActivity(SendEmailActivity.class).setup().get();
        // The contact page loads the decrypted CONTACT_US value; Objects.equals also holds if both
        // are null.
        assertTrue(Objects.equals(CryptoHelper.decryptString(Constant.CONTACT_US), shadowOf(contact.mWebView).getLastLoadedUrl()));
        contact.findViewById(R.id.iv_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        contact.findViewById(R.id.iv_back).performClick();
        assertTrue(contact.isFinishing());

        // The share screen starts a chooser during setup and finishes itself; the chooser wraps
        // the SEND intent whose text is APP_DOWNLOAD_URL.
        ShareContentActivity share = Robolectric.buildActivity(ShareContentActivity.class).setup().get();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constant.APP_DOWNLOAD_URL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
    }

    @Test
    public void adScreensPreloadShowTheFullScreenAdAndSkipToTheMainScreen() {
        // Clears cached full-screen ads, so the first ShowAdActivity finds none ready and goes
        // straight to the main screen.
        NativeFullAdManager.destroyAll();
        ShowAdActivity router = Robolectric.buildActivity(ShowAdActivity.class).setup().get();
        started(NewMainActivity.class);
        assertTrue(router.isFinishing());
        // Idling completes the preloads the router began, after which the full-screen,
        // interstitial and main native managers each hold a ready ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(NativeFullAdManager.getReadyAd());
        assertNotNull(InterstitialAdManager.getReadyAd());
        // A newly made InterstitialAdUnit is not loaded; the ready interstitial is held by the
        // manager, not by new units.
        assertFalse(new InterstitialAdUnit().isLoaded());
        assertNotNull(MainNativeAdManager.getReadyAd());

        // Now that a full-screen ad is ready, the router opens NativeFullActivity instead; its
        // started intent is reused to build that screen so its extras carry over.
        Robolectric.buildActivity(ShowAdActivity.class).setup();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(NativeFullActivity.class.getName(), full.getComponent().getClassName());
        NativeFullActivity ad = Robolectric.buildActivity(NativeFullActivity.class, full).setup().get();
        // 100 ms of looper time lets the ad view be placed as the container's first child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FrameLayout container = ad.findViewById(R.id.ad_native_container);
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        TextView skip = ad.findViewById(R.id.native_text_close);
        assertEquals("Skip Ads", skip.getText().toString());
        skip.performClick();
        started(NewMainActivity.class);

        // The status-bar ad manager loads on init, and one idle is enough for its ad to be ready.
        StatusNativeAdManager.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(StatusNativeAdManager.getReadyAd());
    }
}
