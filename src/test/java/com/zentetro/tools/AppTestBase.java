package com.zentetro.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentetro.tools.http.BaseLiveDate;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.HttpLiveDateReult;
import com.zentetro.tools.http.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.ads.InterstitialAdManager;
import app.ads.MainNativeAdManager;
import app.ads.NativeFullAdManager;
import app.ads.RewardedAdManager;
import app.ads.StatusNativeAdManager;
import app.util.ClickThrottle;
import app.util.PreferenceHelper;
import app.util.VpnDownloader;
import app.vpn.VpnViewModel;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.VpnStatus;

import stub.StubBackend;

/**
 * Starts the stub backend once for the whole run and points the app's addresses at it before the
 * first Application starts.
 */
public abstract class AppTestBase {
    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new StubBackend(0);
            backend.start();
            for (String name : new String[]{"vpn.api.baseUrl", "vpn.cfg.baseUrl", "vpn.list.baseUrl"}) {
                System.setProperty(name, backend.baseUrl());
            }
        }
    }

    /**
     * Each test starts as a new process would: no download listener, no ad loaded, no click or engine
     * state, and no broadcast receivers or pending broadcasts of an earlier test's screens.
     */
    @Before
    public void freshProcessState() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        VpnDownloader.clearListener();
        ClickThrottle.lastClickTime = 0;
        OpenVPNService.setDefaultStatus();
        RewardedAdManager.loaded = false;
        NativeFullAdManager.nativeFullAds = null;
        InterstitialAdManager.interstitialAds = null;
        MainNativeAdManager.mainNativeAds = null;
        StatusNativeAdManager.statusNativeAds = null;
    }

    /** Runs what a test left queued, such as ButterKnife's click re-enabling, before the looper is reset. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        if (VpnStatus.isVPNActive()) OpenVPNThread.stop();
    }

    /**
     * The device's part: Google Play services answering the advertising-id request that
     * AdvertisingIdHelper makes (the Play store installed, and a Binder bound to the id intent).
     */
    protected static void installAdvertisingIdService(String id) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString(id);
                return true;
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);
    }

    /**
     * A logged-in user as the launch flow leaves one: USER_ID, VPN_USER_INFO, the chosen server and
     * its downloaded .ovpn file, all through the app's own calls.
     */
    protected static User signIn() throws InterruptedException {
        VpnViewModel model = new VpnViewModel();
        PreferenceHelper.putString("USER_ID", Outcome.of(model.getLoginResult(), () -> model.login("")).data.getData().getUserId());
        User user = Outcome.of(model.getUserInfoResult(), model::fetchUserInfo).data.getData();
        PreferenceHelper.putObject("VPN_USER_INFO", user);
        PreferenceHelper.putString("CURRENT_SERVER_NAME", "United States");
        PreferenceHelper.putString("COUNTRY_SERVER_CODE", "us");
        PreferenceHelper.putString("CURRENT_FILE_NAME", backend.baseUrl() + "ovpn/us.ovpn");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "quick_vpn/us.ovpn");
        waitFor(() -> !PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/").isEmpty());
        VpnDownloader.download(RuntimeEnvironment.getApplication(), PreferenceHelper.getString("CURRENT_FILE_NAME"));
        waitFor(() -> file.length() > 0);
        return user;
    }

    /** Whether a view under root shows this text (snackbars are added to the activity's views). */
    protected static boolean shows(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The device's part: the user accepts the system's VPN consent screen that the activity asked for. */
    protected static void grantVpnConsent(Activity activity) {
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
    }

    /** The screen the app started last, checked to be of this class. */
    protected static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** What a screen's BaseObserve receives from one call: the data, or the server's refusal. */
    protected static final class Outcome<T> extends BaseObserve<T> {
        T data;
        T refusal;
        Throwable error;
        boolean done;
        Object stale;

        @Override
        public void onChanged(HttpLiveDateReult<T> result) {
            if (result != stale) super.onChanged(result);
        }

        @Override
        public void onSuccess(T o) {
            data = o;
            done = true;
        }

        @Override
        public void onApiError(T o) {
            refusal = o;
            done = true;
        }

        @Override
        public void onHttpError(Throwable throwable) {
            error = throwable;
            done = true;
        }

        static <T> Outcome<T> of(BaseLiveDate<T> live, Runnable call) throws InterruptedException {
            Outcome<T> outcome = new Outcome<>();
            outcome.stale = live.getValue();
            live.observeForever(outcome);
            call.run();
            waitFor(() -> outcome.done);
            live.removeObserver(outcome);
            return outcome;
        }
    }
}
