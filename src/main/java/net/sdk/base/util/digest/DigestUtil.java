/*
 * Hashes text to lowercase hex MD5. A missing MD5 provider is rethrown as an unchecked
 * IllegalStateException, so callers need no try block.
 */
package net.sdk.base.util.digest;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    /**
     * The MD5 of the UTF-8 text as 32 lowercase hex digits.
     */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // The mask turns a negative byte such as -1 into 255, printed "ff", and %02x pads
                // 10 to "0a", so every byte gives two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
