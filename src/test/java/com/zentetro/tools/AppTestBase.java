package com.zentetro.tools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zentetro.tools.http.BaseLiveDate;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.HttpLiveDateReult;

import org.junit.BeforeClass;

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

    /** Runs the main looper until the condition holds (background work posts back to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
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
