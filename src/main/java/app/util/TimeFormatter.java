/*
 * Formats epoch milliseconds with shared SimpleDateFormat patterns and renders a seconds count as
 * zero-padded hours, minutes and seconds, either colon-separated or with h, m and s units.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String formatDateTime(long time) {
        return formatDate(time, dateTimeFormat);
    }

    public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public static String formatDuration(long time, boolean isUnit) {
        String seconds, minutes;
        // Input is in seconds; for example 3725 gives second 5, minute 62 % 60 = 2 and hour 1,
        // yielding "01:02:05" or "01h 02m 05s".
        long second = time % 60L;
        long minute = time / 60L % 60;
        // Hours wrap at 24, so 90000 seconds (25 hours) formats as "01:00:00".
        long hour = time / 60 / 60 % 24;
        String hours;

        // Values of 10 or more print as is, 1 to 9 get a leading zero, and anything else,
        // including negatives, becomes "00".
        if (hour > 9) {
            hours = "" + hour;
        } else if (hour > 0) {
            hours = "0" + hour;
        } else {
            hours = "00";
        }

        if (minute > 9) {
            minutes = "" + minute;
        } else if (minute > 0) {
            minutes = "0" + minute;
        } else {
            minutes = "00";
        }

        if (second > 9) {
            seconds = "" + second;
        } else if (second > 0) {
            seconds = "0" + second;
        } else {
            seconds = "00";
        }

        String result;
        if (isUnit) {
            result = hours + "h " + minutes + "m " + seconds + "s";
        } else {
            result = hours + ":" + minutes + ":" + seconds;
        }

        return result;
    }

    public static String formatDate(long date, SimpleDateFormat sdf) {
        return sdf.format(new Date(date));
    }

}
