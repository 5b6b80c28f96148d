/*
 * Logs under a fixed tag with an optional bracketed prefix, and decides once, at construction, the
 * lowest Android log level enabled for that tag; debug() honours it while error() always logs.
 */
package app.log;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import com.google.android.gms.common.internal.GmsLogger;

public class TaggedLogger {
    public final String prefix;
    public final String tag;
    public final GmsLogger tagHelper;
    public final int logLevel;

    public TaggedLogger(@NonNull String baseTag, @NonNull String... tags) {
        int countTags = tags.length;
        String prefix;
        if (countTags == 0) {
            prefix = "";
        } else {
            // Tags are joined with commas: ("Net", "a", "b") gives the prefix "[a,b] ", and no
            // tags give an empty prefix.
            StringBuilder builder = new StringBuilder("[");
            for (int i = 0; i < countTags; i++) {
                String tag = tags[i];
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(tag);
            }
            prefix = builder.append("] ").toString();
        }

        this.prefix = prefix;
        this.tag = baseTag;
        tagHelper = new GmsLogger(this.tag);
        int logLevel = Log.VERBOSE;
        // Finds the first level from VERBOSE (2) up to ASSERT (7) that isLoggable reports; i only
        // bounds the loop, and if none is enabled logLevel ends at 8, so isLoggable() is false for
        // every level.
        for (int i = logLevel; i <= Log.ASSERT; i++) {
            if (Log.isLoggable(this.tag, logLevel)) {
                break;
            }
            logLevel++;
        }
        this.logLevel = logLevel;
    }

    public void debug(@NonNull String msg, @NonNull Object... args) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, formatMessage(msg, args));
        }
    }

    public void error(@NonNull String msg, @NonNull Object... args) {
        Log.e(tag, formatMessage(msg, args));
    }

    @NonNull
    public String formatMessage(@NonNull String message, @NonNull Object... args) {
        // Without args the message is used verbatim, so a literal % needs no escaping.
        if (args != null && args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return prefix.concat(message);
    }

    public boolean isLoggable(int level) {
        return logLevel <= level;
    }
}
