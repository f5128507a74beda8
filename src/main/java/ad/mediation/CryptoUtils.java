package ad.mediation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Native item strings: the payload is Base64 of AES/ECB (no padding, plain text ended by '$') keyed
 * with the first 16 hex digits of MD5(item id); the digest of an id is the hex of MD5's first 12 bytes.
 */
public class CryptoUtils {
    public static String decrypt(String payload, String id) {
        return AesDecryptUtil.decrypt(payload.getBytes(StandardCharsets.UTF_8), hex(md5(id), 16).substring(0, 16));
    }

    public static String digest(String id) {
        return hex(md5(id), 12);
    }

    static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(String.format("%02x", bytes[i]));
        return sb.toString();
    }
}
