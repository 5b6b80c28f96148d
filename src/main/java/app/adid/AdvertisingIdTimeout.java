/*
 * Puts a deadline on an AdvertisingIdClient: the constructor starts this thread, which waits up to
 * timeoutMs on finishedLatch and calls zza() on the client if nobody counts the latch down first.
 * The client is held weakly, so a collected client is skipped.
 */
package app.adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdTimeout extends Thread {

    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMs;
    public final CountDownLatch finishedLatch;
    public boolean clientFinished;

    public AdvertisingIdTimeout(AdvertisingIdClient client, long timeout) {
        clientRef = new WeakReference<>(client);
        timeoutMs = timeout;
        finishedLatch = new CountDownLatch(1);
        clientFinished = false;
        start();
    }

    public final void finishClient() {
        AdvertisingIdClient client = clientRef.get();
        if (client != null) {
            client.zza();
            clientFinished = true;
        }
    }

    @Override
    public final void run() {
        try {
            // await returns false only on timeout; a countdown in time ends the thread without
            // touching the client.
            if (!finishedLatch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                finishClient();
            }
            return;
        } catch (InterruptedException e) {
        }
        // An interrupted wait is treated like a timeout.
        finishClient();
    }
}
