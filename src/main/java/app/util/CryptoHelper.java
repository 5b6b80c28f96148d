/*
 * Decodes a Base64 string, decrypts it with DES in CBC mode through the "BC" provider, then
 * gunzips the result into UTF-8 text. decryptString chains these steps, and every stage reports
 * failure by returning null rather than throwing.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.spec.AlgorithmParameterSpec;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.spongycastle.util.encoders.Base64;

public class CryptoHelper {

    public static byte[] decryptDes(byte[] data, String secret, String iv) {
        byte[] bytes = null;
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding", "BC");
            // DESKeySpec uses the first 8 bytes of the secret and throws if there are fewer; DES
            // in CBC mode also requires an 8-byte IV, otherwise init throws.
            byte[] desKeyData = secret.getBytes();
            DESKeySpec desKeySpec = new DESKeySpec(desKeyData);

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);

            bytes = cipher.doFinal(data);
        } catch (Exception e) {
            VpnLogcat.debug("解码后"+e);
        }
        return bytes;
    }

    public static String decryptString(String encoderStr) {
        try {
            // A null from decryptDes propagates as null through gunzip; exceptions such as a
            // malformed Base64 input are caught here and also yield null.
            return gunzipToUtf8(decryptDes(Base64.decode(encoderStr.getBytes()), "KEY_HERE", "IV__HERE"));
        } catch (Exception e) {
            VpnLogcat.debug("解码后"+e);
            return null;
        }
    }

    public static String gunzipToUtf8(byte[] compressed) {
        return gunzip(compressed, "UTF-8");
    }

    /**
     * Convert a compressed byte array to String
     *
     * @param compressed compressed bytes
     */
    public static String gunzip(byte[] compressed, String charSet) {
        // Null or empty input returns null without touching the streams.
        if (null == compressed || compressed.length == 0) {
            return null;
        }
        GZIPInputStream gis;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(compressed);
        try {
            gis = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 at end of stream, so the loop copies every decompressed chunk before
            // decoding with the requested charset.
            while ((n = gis.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            String text = out.toString(charSet);

            gis.close();
            in.close();
            out.close();
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
