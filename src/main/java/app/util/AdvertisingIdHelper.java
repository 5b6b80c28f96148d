/*
 * Reads the device's advertising ID by binding to the Google Play services advertising-ID service
 * and issuing one raw binder call. getAdvertisingId binds with a BinderConnection, blocks in
 * takeBinder until onServiceConnected hands over the binder through a one-slot queue, then wraps
 * it in AdvertisingIdService, whose queryAdvertisingId performs the transaction. The service is
 * unbound in a finally block whether the query succeeds or throws.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdHelper {

    public static String getAdvertisingId(Context context) throws PackageManager.NameNotFoundException, RemoteException, InterruptedException {
        // ServiceConnection callbacks are delivered on the main thread, so blocking here in
        // takeBinder would wait forever for a callback that could never run.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Cannot call in the main thread, You must call in the other thread");
        }
        // Throws NameNotFoundException when the Play Store package is absent, so the method fails
        // before attempting to bind.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);
        BinderConnection connection = new BinderConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                AdvertisingIdService service = new AdvertisingIdService(connection.takeBinder());
                return service.queryAdvertisingId();
            } finally {
                context.unbindService(connection);
            }
        }
        // Reached only when bindService returns false; no binder was obtained and nothing needs
        // unbinding.
        return "";
    }

    public static final class AdvertisingIdService implements IInterface {

        public IBinder binder;

        public AdvertisingIdService(IBinder pendingBinder) {
            binder = pendingBinder;
        }

        /**
         * Writes the interface token, invokes the first transaction code, and lets readException
         * rethrow any exception the remote side reported before the ID string is read; both
         * parcels are recycled even when transact or readException throws.
         */
        public String queryAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return id;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }

    public static final class BinderConnection implements ServiceConnection {

        public boolean connected = false;
        /**
         * Capacity one: the callback's put and takeBinder's take hand over exactly one binder
         * between the main thread and the waiting caller.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        public BinderConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException ignored) {
            }

        }

        /**
         * Each connection allows one take; a second call throws instead of blocking on an
         * already-emptied queue.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (connected) {
                throw new IllegalStateException();
            } else {
                connected = true;
                return binderQueue.take();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
