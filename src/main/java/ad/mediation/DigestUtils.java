package ad.mediation;

import android.util.Base64;

/** The digest suffix of a native item string: 16 Base64 characters of 12 bytes, read as hex. */
public class DigestUtils {
    public static String decode(String suffix) {
        try {
            byte[] bytes = Base64.decode(suffix, Base64.NO_WRAP);
            return CryptoUtils.hex(bytes, bytes.length);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
