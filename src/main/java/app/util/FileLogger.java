/*
 * Does nothing until init sets the file location. After that, each write appends one line and
 * drops it silently if the file cannot be written.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends log lines to files/vpn.log.
 */
public final class FileLogger {
    private static File logFile;

    private FileLogger() {
    }

    public static void init(Context context) {
        logFile = new File(context.getFilesDir(), "vpn.log");
    }

    public static synchronized void write(String tag, String message) {
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            // For example, write("VPN", "up") at 1000 ms appends "1000 VPN up" and a newline.
            writer.write(System.currentTimeMillis() + " " + tag + " " + message + "\n");
        } catch (IOException ignored) {
        }
    }
}
