/*
 * Exercises VpnViewModel's server calls against the shared stub backend. Each result is read
 * through Outcome, which observes the call's live data and waits for success, an API refusal or an
 * HTTP error. Most tests log in first and store USER_ID, because the later calls act as that user.
 * The last test bypasses the view model: it fetches the server list body directly and decodes it
 * with the app's key and IV.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentetro.tools.config.Constant;
import com.zentetro.tools.http.bean.BaseResult;
import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.http.bean.VpnServerModel;
import com.zentetro.tools.module.bean.RequestDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.spongycastle.util.encoders.Base64;

import java.util.List;

import app.util.CryptoHelper;
import app.util.HttpCallback;
import app.util.JsonUtils;
import app.util.PreferenceHelper;
import app.util.VpnApiClient;
import app.vpn.VpnViewModel;
import okhttp3.Response;

/** The app's own server calls against the stub backend, read the way their screens read them. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest extends AppTestBase {
    private final VpnViewModel model = new VpnViewModel();

    /**
     * Logs in with an empty advertising id and saves the returned id as USER_ID. If USER_ID is
     * cleared before calling this again, a different user comes back, and the invite test relies
     * on that.
     */
    private User login() throws InterruptedException {
        User user = Outcome.of(model.getLoginResult(), () -> model.login("")).data.getData();
        PreferenceHelper.putString("USER_ID", user.getUserId());
        return user;
    }

    @Test
    public void loginThenUserInfoAndConfig() throws InterruptedException {
        User user = login();
        User info = Outcome.of(model.getUserInfoResult(), model::fetchUserInfo).data.getData();
        assertEquals(user.getUserId(), info.getUserId());
        assertEquals(3600L, (long) info.getTimeLeft());
        assertEquals(1, (int) info.getLevel());

        BaseResult<com.zentetro.tools.http.bean.VpnConfig> config =
                Outcome.of(model.getConfigResult(), model::fetchConfig).data;
        assertEquals(backend.configVersion, config.getVersion());
        assertTrue(config.getData().getDownload_url().startsWith(backend.baseUrl()));
        assertEquals("us", config.getData().getCountry().getCode());

        // Two logins with the same advertising id return the same account id.
        String account = Outcome.of(model.getLoginResult(), () -> model.login("ga-7")).data.getData().getUserId();
        assertEquals(account, Outcome.of(model.getLoginResult(), () -> model.login("ga-7")).data.getData().getUserId());
    }

    @Test
    public void inviteCodeRefusedWhenUnknownOrOwnAndRewardedOtherwise() throws InterruptedException {
        User inviter = login();
        // Cleared so the next login creates a second user, who can then enter the first user's id
        // as an invite code.
        PreferenceHelper.putString("USER_ID", "");
        User user = login();

        Outcome<BaseResult<User>> unknown = Outcome.of(model.getInviteCodeResult(), () -> model.checkInviteCode("nobody"));
        assertNull(unknown.data);
        // An unknown code arrives as an API refusal: data stays null and the response code is 102.
        assertEquals("102", unknown.refusal.getRespCode());
        Outcome<BaseResult<User>> own = Outcome.of(model.getInviteCodeResult(), () -> model.checkInviteCode(user.getUserId()));
        assertNotNull(own.refusal);

        User invited = Outcome.of(model.getInviteCodeResult(), () -> model.checkInviteCode(inviter.getUserId())).data.getData();
        assertEquals(user.getTimeLeft() + 1800, (long) invited.getTimeLeft());
        assertEquals(inviter.getUserId(), invited.getInviteUserId());
    }

    @Test
    public void watchAdsAddsFiveMinutesAndUsageIsDeducted() throws InterruptedException {
        User user = login();
        User rewarded = Outcome.of(model.getWatchAdsResult(), model::watchAds).data.getData();
        assertEquals(user.getTimeLeft() + 300, (long) rewarded.getTimeLeft());

        // With an upload duration of 1 minute and a total of 3 minutes, the expected deduction is
        // 120 seconds, which equals 3:00 minus 1:00.
        PreferenceHelper.putString("CURRENT_UPLOAD_DURATION", "00:01:00");
        PreferenceHelper.putString("DURATION_TIME", "00:03:00");
        User used = Outcome.of(model.getUserVpnTimeResult(), model::fetchUserVpnTime).data.getData();
        assertEquals(rewarded.getTimeLeft() - 120, (long) used.getTimeLeft());
    }

    @Test
    public void serversAreGroupedByLevelAndLockedAboveTheUsersLevel() throws InterruptedException {
        login();
        List<VpnServerModel> levels = Outcome.of(model.getServerList(), model::fetchAllVpnServers).data.getData();
        assertEquals(1, levels.get(0).getLevel());
        assertFalse(levels.get(0).isLock());
        assertTrue(levels.get(1).isLock());
        assertTrue(levels.get(0).getList().get(0).getOvpnUrl().endsWith("/ovpn/us.ovpn"));
    }

    @Test
    public void feedbackIsStored() throws InterruptedException {
        login();
        PreferenceHelper.putString("COUNTRY_CODE", "de");
        PreferenceHelper.putString("COUNTRY_NAME", "Germany");
        // Counted before the call because the backend is shared for the whole run and keeps
        // feedback from earlier tests. The answer's data is the new count, before + 1.
        int before = backend.feedback.size();
        BaseResult<Integer> answer = Outcome.of(model.getFeedbackResult(),
                () -> model.feedback(true, false, false, true, "a@b.cd", "slow at night", "more servers")).data;
        assertEquals(before + 1, (int) answer.getData());
        assertTrue(backend.feedback.get(before).get("servers_cannot_connect").getAsBoolean());
        assertEquals("de", backend.feedback.get(before).get("country_code").getAsString());
    }

    @Test
    public void serverListIsDecodedWithTheAppsKeyAndAdSwitchesAreSaved() throws Exception {
        // A one-element array lets the anonymous callback hand back the body. Null means no answer
        // yet, and the empty string on failure still ends the wait.
        String[] body = new String[1];
        VpnApiClient.setListCallback(new HttpCallback() {
            @Override
            public void onResponse(Response response, String tag) {
                try {
                    body[0] = response.body().string();
                } catch (Exception e) {
                    body[0] = "";
                }
            }

            @Override
            public void onFailure(Exception e) {
                body[0] = "";
            }
        });
        VpnApiClient.fetchServerList("re");
        waitFor(() -> body[0] != null);
        // The body is Base64 text of DES-encrypted gzip data. Undoing these in reverse order
        // (Base64 decode, then DES with Constant.KEY and Constant.IV, then gunzip) gives the JSON.
        String json = CryptoHelper.gunzipToUtf8(CryptoHelper.decryptDes(Base64.decode(body[0]), Constant.KEY, Constant.IV));
        RequestDataBean list = JsonUtils.fromJson(json, RequestDataBean.class);
        assertEquals(200, list.getStatus());
        assertEquals(4, list.getData().size());
        assertTrue(list.getData().get(0).getIp().startsWith("127.0.0."));

        // The config fetch saves the ad switches to preferences in the background, so the test
        // waits until IS_ENABLE_NATIVE_MAIN reads true.
        VpnApiClient.fetchConfig();
        waitFor(() -> PreferenceHelper.getBoolean("IS_ENABLE_NATIVE_MAIN"));
    }
}
