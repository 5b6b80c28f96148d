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
        String d, e;
        long second = time % 60L;
        long minute = time / 60L % 60;
        long hour = time / 60 / 60 % 24;
        String hString;

        if (hour > 9) {
            hString = "" + hour + "";
        } else if (hour > 0) {
            hString = "" + "0" + hour + "";
        } else {
            hString = "" + "00";
        }

        if (minute > 9) {
            e = "" + minute + "";
        } else if (minute > 0) {
            e = "" + "0" + minute + "";
        } else {
            e = "" + "00";
        }

        if (second > 9) {
            d = "" + second;
        } else if (second > 0) {
            d = "" + "0" + second;
        } else {
            d = "" + "00";
        }

        String result;
        if (isUnit) {
            result = hString + "h " + e + "m " + d + "s";
        } else {
            result = hString + ":" + e + ":" + d;
        }

        return result;
    }

    public static String formatDate(long date, SimpleDateFormat sdf) {
        return sdf.format(new Date(date));
    }

}
