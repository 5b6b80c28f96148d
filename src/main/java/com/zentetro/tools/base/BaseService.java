/*
 * Started service that enters or leaves the foreground according to a NotifyStatus extra named
 * "Status". In the foreground it shows a notification that opens SplashActivity when tapped.
 * onCreate obtains the FirebaseAnalytics instance that onStartCommand uses to log failures.
 * Binding gives clients no binder because onBind returns null, and the ServiceConnection field has
 * empty callbacks.
 */
package com.zentetro.tools.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zentetro.tools.R;
import com.zentetro.tools.SplashActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.app.NotificationCompat;

import app.util.AnalyticsLogger;

public class BaseService extends Service {

    public FirebaseAnalytics analytics;


    public enum NotifyStatus {
        NOTIFY_ON,
        NOTIFY_OFF
    }

    public ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
    }


    public final Notification buildNotification(String text) {

        Intent intent = new Intent(this, SplashActivity.class);

        PendingIntent pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require a mutability flag on a PendingIntent, so the immutable
            // flag is used there; older versions get no flags.
            pendingIntent = PendingIntent.getActivity(BaseService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(BaseService.this, 0, intent, 0);
        }


        // Channels exist only on Android 8 and later; creating one whose id already exists does
        // not add a second, and the id matches the one given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "com.zentetro.tools", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, "com.zentetro.tools")
                .setContentTitle(getString(R.string.off_msg))
                .setContentText(text)
                .setLargeIcon(BitmapFactory.decodeResource(BaseService.this.getResources(),
                        R.drawable.ic_notification))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Bundle bundle = intent.getExtras();
            // A missing bundle or Status extra leaves the foreground state unchanged and returns
            // the default start result.
            if (bundle == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            NotifyStatus status = (NotifyStatus) bundle.getSerializable("Status");
            if (status == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            if (status == NotifyStatus.NOTIFY_ON) {
                Notification notification = buildNotification(getString(R.string.off_msg2));
                // Uses the process-wide App.notificationId, so repeated NOTIFY_ON commands update
                // one notification instead of adding more.
                startForeground(App.notificationId, notification);
            } else if (status == NotifyStatus.NOTIFY_OFF) {
                // Passing true also removes the notification shown by startForeground.
                stopForeground(true);
            }
        } catch (Exception e) {
            // Any exception, including one from a null intent, is logged under NFS02, and the
            // default start result is still returned.
            AnalyticsLogger.logException(analytics, "NFS02", e);
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
