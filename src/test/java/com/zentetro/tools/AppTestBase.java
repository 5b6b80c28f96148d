package com.zentetro.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.zentetro.tools.http.BaseLiveDate;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.HttpLiveDateReult;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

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
