/*
 * Builds the parts of the server-list token: the local date as year-month-day text and a lowercase
 * MD5 hex digest.
 */
package app.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VpnUtils {
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String md5Hex(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder hexValue = new StringBuilder();
        try {
            byte[] val = MessageDigest.getInstance("MD5").digest(content.getBytes());
            for (byte b : val) {
                // Masking makes each byte unsigned, and a single digit gets a leading zero, e.g.
                // -1 gives "ff" and 10 gives "0a". Any non-empty input therefore yields 32
                // characters.
                int i = b & 0xff;
                String hex = Integer.toHexString(i);
                if(hex.length() == 1){
                    hex = "0" + hex;
                }
                hexValue.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return hexValue.toString();
    }
}
