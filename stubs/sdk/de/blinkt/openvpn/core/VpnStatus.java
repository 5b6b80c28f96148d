/*
 * Part of the OpenVPN engine stand-in (see OpenVPNService.java): the engine's state and its log and
 * byte-count listeners.
 */
package de.blinkt.openvpn.core;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a static active flag and passes each log message and byte count to registered listeners,
 * with each count's change since the previous call.
 */
public class VpnStatus {
    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<LogListener> LOG_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> BYTE_LISTENERS = new CopyOnWriteArrayList<>();
    static volatile boolean active;
    private static long lastIn;
    private static long lastOut;

    public static void initLogCache(File cacheDir) {
    }

    public static boolean isVPNActive() {
        return active;
    }

    public static void addLogListener(LogListener listener) {
        LOG_LISTENERS.add(listener);
    }

    public static void removeLogListener(LogListener listener) {
        LOG_LISTENERS.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        BYTE_LISTENERS.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        BYTE_LISTENERS.remove(listener);
    }

    static void logInfo(String message) {
        for (LogListener listener : LOG_LISTENERS) listener.newLog(new LogItem(message));
    }

    static void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : BYTE_LISTENERS) listener.updateByteCount(in, out, diffIn, diffOut);
    }
}
