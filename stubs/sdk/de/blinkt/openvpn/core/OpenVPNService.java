/*
 * Stand-in for the OpenVPN engine (ics-openvpn's de.blinkt.openvpn, with the "connectionState"
 * broadcasts of its common OpenVpnApi fork). A VPN tunnel needs the device, so this one carries no
 * traffic for other apps, but it does the work its callers read: it keeps the started profile and
 * the active state, sends a UDP keep-alive to the profile's remote once a second, counts those bytes,
 * and sends the LocalBroadcastManager intents the main screen listens for: action "connectionState"
 * with "state" = "CONNECTED", then "duration", "lastPacketReceive", "byteIn", "byteOut" each second,
 * and "DISCONNECTED" when a running connection is stopped. Byte counts also go to VpnStatus's byte-count listeners.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService {
    private static final byte[] KEEP_ALIVE = "keep-alive".getBytes();
    private static Handler handler;
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();
    private static String status = "";
    private static Context appContext;
    private static VpnProfile profile;
    private static long connectedSeconds;
    private static volatile long bytesIn;
    private static volatile long bytesOut;

    public static String getStatus() {
        return status;
    }

    public static void setDefaultStatus() {
        status = "";
    }

    public static String humanReadableByteCount(long bytes, boolean speed, Resources res) {
        if (speed) bytes = bytes * 8;
        int unit = speed ? 1000 : 1024;
        String suffix = speed ? "bit/s" : "B";
        if (bytes < unit) return bytes + " " + suffix;
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (speed ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format(Locale.getDefault(), "%.1f %s%s", bytes / Math.pow(unit, exp), prefix, suffix);
    }

    public static void start(Context context, VpnProfile started) {
        stopTicking();
        handler = new Handler(Looper.getMainLooper());
        appContext = context.getApplicationContext();
        profile = started;
        connectedSeconds = 0;
        bytesIn = 0;
        bytesOut = 0;
        VpnStatus.active = true;
        VpnStatus.logInfo("Connecting to " + started.mServerName + ":" + started.mServerPort);
        status = "CONNECTED";
        broadcast(new Intent("connectionState").putExtra("state", status));
        handler.postDelayed(TICK, 1000);
    }

    public static void stop() {
        boolean wasRunning = VpnStatus.active;
        stopTicking();
        if (appContext == null || !wasRunning) return;
        status = "DISCONNECTED";
        broadcast(new Intent("connectionState").putExtra("state", status));
    }

    private static void stopTicking() {
        if (handler != null) handler.removeCallbacks(TICK);
        VpnStatus.active = false;
    }

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            connectedSeconds++;
            VpnProfile target = profile;
            NETWORK.execute(() -> sendKeepAlive(target));
            VpnStatus.updateByteCount(bytesIn, bytesOut);
            broadcast(new Intent("connectionState")
                    .putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d",
                            connectedSeconds / 3600, connectedSeconds / 60 % 60, connectedSeconds % 60))
                    .putExtra("lastPacketReceive", "0")
                    .putExtra("byteIn", humanReadableByteCount(bytesIn, false, null))
                    .putExtra("byteOut", humanReadableByteCount(bytesOut, false, null)));
            handler.postDelayed(this, 1000);
        }
    };

    private static void sendKeepAlive(VpnProfile target) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(KEEP_ALIVE, KEEP_ALIVE.length,
                    InetAddress.getByName(target.mServerName), Integer.parseInt(target.mServerPort)));
            bytesOut += KEEP_ALIVE.length;
        } catch (Exception ignored) {
        }
    }

    private static void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }
}
