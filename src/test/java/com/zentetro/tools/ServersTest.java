/*
 * Tests the screens for choosing a server, which are the level-grouped country list, the list
 * sorted by ping, the current-position page and the connection status screen, against the stub
 * backend's four servers. Lists load off the main thread, so tests wait on child counts and stored
 * preferences before they act. Picks are made by checking a row's button, and tests then follow
 * the intent that leads back to the main screen and connect through it. Static state is set or
 * reset in the tests: the server list URL, which is restored in a finally block, and
 * ClickThrottle's last click time, which is cleared so refresh clicks are not dropped.
 */
package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentetro.tools.module.activity.ChangeCountryActivity;
import com.zentetro.tools.module.activity.ChangeServerActivity;
import com.zentetro.tools.module.activity.ConnectStatusActivity;
import com.zentetro.tools.module.activity.WebActivity;
import com.zentetro.tools.module.bean.ChangeServerBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.ui.ServerLevelAdapter;
import app.ui.ServerSelectAdapter;
import app.util.ClickThrottle;
import app.util.PreferenceHelper;
import app.util.VpnApiClient;
import de.blinkt.openvpn.core.VpnStatus;

/** Servers (jobs 19 to 22) against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws InterruptedException {
        signIn();
    }

    /** The server row whose name text is this one, in a list of level groups. */
    private static View row(RecyclerView levels, String name) {
        // Only rows that have been laid out are children, so a server that is off screen is not
        // found. The outer list holds level groups, and each group holds its own list of servers.
        for (int i = 0; i < levels.getChildCount(); i++) {
            RecyclerView servers = levels.getChildAt(i).findViewById(R.id.item_recycler);
            for (int j = 0; j < servers.getChildCount(); j++) {
                View row = servers.getChildAt(j);
                if (name.equals(((TextView) row.findViewById(R.id.apps_textview)).getText().toString())) return row;
            }
        }
        // The failure names the missing server.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void changeCountryRefusesALockedServerAndAPickDownloadsAndAutoConnects() throws InterruptedException {
        PreferenceHelper.putString("99999", String.valueOf(backend.configVersion));
        ChangeCountryActivity screen = Robolectric.buildActivity(ChangeCountryActivity.class).setup().get();
        RecyclerView levels = screen.findViewById(R.id.recyclerView);
        // The stub's servers fall into three level groups, and each group gets its own row.
        waitFor(() -> levels.getChildCount() == 3);

        ((CheckBox) row(levels, "Japan").findViewById(R.id.img_button)).setChecked(true);
        // A server in a locked level refuses the check: the toast is shown and the box goes back
        // to unchecked.
        assertEquals(app.getString(R.string.the_level_is_not_unlocked), ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) row(levels, "Japan").findViewById(R.id.img_button)).isChecked());

        ((CheckBox) row(levels, "Germany").findViewById(R.id.img_button)).setChecked(true);
        assertEquals("Germany", PreferenceHelper.getString("CURRENT_SERVER_NAME"));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // A valid pick stores the server name and starts the main screen with AUTO_CONNECT_VPN
        // set.
        assertTrue(next[0].getBooleanExtra("AUTO_CONNECT_VPN", false));

        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        main.newIntent(next[0]);
        grantVpnConsent(main.get());
        // The connection uses the address of the picked server, not the default one.
        assertEquals("127.0.0.3", main.get().vpnProfile.mServerName);

        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Rows that RecyclerView binds again to another level or server show that one's lock, name and highlight. */
    @Test
    public void reusedRowsShowTheirOwnLevelAndServer() throws InterruptedException {
        ChangeCountryActivity screen = Robolectric.buildActivity(ChangeCountryActivity.class).setup().get();
        RecyclerView levels = screen.findViewById(R.id.recyclerView);
        waitFor(() -> levels.getChildCount() == 3);
        RecyclerView servers = levels.getChildAt(0).findViewById(R.id.item_recycler);
        ServerSelectAdapter rows = (ServerSelectAdapter) servers.getAdapter();
        // The adapter's own list is swapped, and the 100 milliseconds let RecyclerView lay out and
        // bind again.
        Collections.swap(rows.servers, 0, 1);
        rows.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 2; i++) {
            View row = servers.getLayoutManager().findViewByPosition(i);
            assertEquals(rows.servers.get(i).getName(), ((TextView) row.findViewById(R.id.apps_textview)).getText().toString());
            // Only the row at position 1 may show the selected background. The selected server was
            // at position 0 before the swap, so a row that kept its old highlight would fail here.
            assertEquals(i == 1, shadowOf(row.findViewById(R.id.img_button).getBackground()).getCreatedFromResId() == R.drawable.selected_rect);
        }

        ServerLevelAdapter groups = (ServerLevelAdapter) levels.getAdapter();
        Collections.swap(groups.levels, 0, 1);
        groups.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the level groups are swapped, position 0 must show the lock and position 1 must
        // not, so each reused group shows its own level's lock.
        assertEquals(View.VISIBLE, levels.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, levels.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_lock).getVisibility());
    }

    @Test
    public void pickingTheCountryInUseKeepsTheMainScreenOpenAndConnects() throws InterruptedException {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        main.get().onNavigationItemSelected(main.get().navigationview.getMenu().findItem(R.id.single_change_country));
        ChangeCountryActivity screen = Robolectric.buildActivity(ChangeCountryActivity.class, started(ChangeCountryActivity.class)).setup().get();
        RecyclerView levels = screen.findViewById(R.id.recyclerView);
        waitFor(() -> levels.getChildCount() == 3);
        ((CheckBox) row(levels, "United States").findViewById(R.id.img_button)).setChecked(true);
        // Picking the country already in use finishes the list but leaves the main screen open,
        // and then sends it a new intent to connect.
        assertTrue(screen.isFinishing());
        assertFalse(main.get().isFinishing());
        main.newIntent(started(NewMainActivity.class));
        grantVpnConsent(main.get());
        assertTrue(VpnStatus.isVPNActive());
    }

    @Test
    public void theCountryLineOpensChangeServerSortedByPingAndAPickReturnsToTheMainScreen() throws InterruptedException {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        main.get().countryLayout.performClick();
        ChangeServerActivity screen = Robolectric.buildActivity(ChangeServerActivity.class, started(ChangeServerActivity.class)).setup().get();
        // Waits until all four servers have a delay of at least zero, the list has been saved, and
        // four rows are drawn.
        waitFor(() -> screen.serverList.size() == 4 && screen.serverList.stream().allMatch(s -> s.getDelayTime() >= 0)
                && !PreferenceHelper.getString("SERVER_LIST").isEmpty()
                && ((RecyclerView) screen.findViewById(R.id.rv_recycler_view)).getChildCount() == 4);
        // The second wait also requires a saved array of four servers and completedCount back at
        // 0.
        waitFor(() -> PreferenceHelper.getObject("SERVER_LIST", ChangeServerBean[].class) != null
                && PreferenceHelper.getObject("SERVER_LIST", ChangeServerBean[].class).length == 4
                && screen.completedCount == 0);
        List<ChangeServerBean> list = screen.serverList;
        // Delays must not decrease down the list. For example, 12, 30, 30 and 85 passes, but 30
        // followed by 12 fails.
        for (int i = 1; i < list.size(); i++) assertTrue(list.get(i - 1).getDelayTime() <= list.get(i).getDelayTime());

        RecyclerView rows = screen.findViewById(R.id.rv_recycler_view);
        View first = rows.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.tv_country_name)).getText().toString();
        ((android.widget.RadioButton) first.findViewById(R.id.img_button)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, PreferenceHelper.getString("CURRENT_SERVER_NAME"));
        Intent back = started(NewMainActivity.class);
        assertTrue(screen.isFinishing());
        assertFalse(main.get().isFinishing());

        main.newIntent(back);
        main.get().findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main.get());
        shadowOf(Looper.getMainLooper()).idle();
        // After connecting through the returned main screen, its country line shows the picked
        // server.
        assertEquals(name, main.get().countryName.getText().toString());
    }

    @Test
    public void changeServerEndsAFailedRefreshAndRefreshesAgainAfterComingBack() throws InterruptedException {
        String listUrl = VpnApiClient.serverListUrl;
        // Port 1 on localhost is unreachable, so the first refresh fails.
        VpnApiClient.serverListUrl = "http://127.0.0.1:1/v3/list";
        ActivityController<ChangeServerActivity> controller = Robolectric.buildActivity(ChangeServerActivity.class).setup();
        ChangeServerActivity screen = controller.get();
        try {
            waitFor(() -> !screen.mRefresh.isRefreshing());
        } finally {
            // The URL is put back even if the wait fails, so other tests don't inherit the bad
            // address.
            VpnApiClient.serverListUrl = listUrl;
        }
        // A full stop and restart checks that coming back to the screen still lets it refresh
        // again.
        controller.pause().stop().restart().start().resume();
        // ClickThrottle's time is static, so it is cleared to keep the click from being ignored as
        // too soon after an earlier one.
        ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> screen.serverList.size() == 4 && !screen.mRefresh.isRefreshing()
                && PreferenceHelper.getObject("SERVER_LIST", ChangeServerBean[].class) != null && screen.completedCount == 0);
    }

    @Test
    public void theDrawersCurrentPositionShowsTheAddressAndCountryAndTheMap() throws InterruptedException {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertEquals(app.getString(R.string.current_position), main.navigationview.getMenu().findItem(R.id.single_6).getTitle().toString());
        main.navigationview.getMenu().performIdentifierAction(R.id.single_6, 0);
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, started(WebActivity.class)).setup();
        WebActivity screen = controller.get();
        TextView ip = screen.findViewById(R.id.tv_ip_name);
        // The address and the country are filled in off the main thread, so the test waits for
        // them.
        waitFor(() -> "127.0.0.1".equals(ip.getText().toString()));
        assertEquals("United States", ((TextView) screen.findViewById(R.id.tv_country_name)).getText().toString());
        assertEquals("https://www.google.com/maps/@?api=1&map_action=map", shadowOf(screen.webView).getLastLoadedUrl());

        // Left and shown again, its refresh still asks again.
        controller.pause().stop().restart().start().resume();
        // The text is cleared so that the wait can only pass if the refresh sets it again.
        ip.setText("");
        ClickThrottle.lastClickTime = 0;
        screen.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> "127.0.0.1".equals(ip.getText().toString()));
    }

    @Test
    public void aConnectionTheUserStartsOpensItsStatusOnceWithTheServerAndLiveByteCounts() throws InterruptedException {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.connect_layout).performClick();
        grantVpnConsent(main);
        shadowOf(Looper.getMainLooper()).idle();
        // Connecting from the main screen starts the status screen, whose title reads Success.
        ConnectStatusActivity screen = Robolectric.buildActivity(ConnectStatusActivity.class, started(ConnectStatusActivity.class)).setup().get();
        assertEquals("Success", screen.mTvTitle.getText().toString());
        TextView upload = screen.findViewById(R.id.tv_upload);
        waitFor(() -> {
            // Each poll also moves the clock one second, so the status screen's periodic byte
            // counts are updated between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The upload count must be a non-zero number of bytes, while the download is still 0.
            return upload.getText().toString().matches("↑ [1-9][0-9]* B .*");
        });
        assertTrue(((TextView) screen.findViewById(R.id.tv_download)).getText().toString().startsWith("↓ 0 B"));
        assertEquals("United States", ((TextView) screen.findViewById(R.id.tv_server_name)).getText().toString());
        // The server's flag is set as a left drawable, and it arrives after the name does.
        waitFor(() -> screen.mTvServerName.getCompoundDrawables()[0] != null);

        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(NewMainActivity.class).setup();
        // Opening another main screen while connected, then waiting two seconds, must not open the
        // status screen a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.findViewById(R.id.iv_back).performClick();
        // Back from the status screen starts the main screen and finishes the status screen.
        started(NewMainActivity.class);
        assertTrue(screen.isFinishing());
    }
}
