/*
 * Returns the lowercase 32-digit hex MD5 of the text's UTF-8 bytes.
 */
package net.sdk.core.util.crypto;

import net.sdk.base.util.digest.DigestUtil;

/**
 * Hands on to net.sdk.base.util.digest.DigestUtil.
 */
public class HashUtil {
    public static String hash(String text) {
        return DigestUtil.digest(text);
    }
}
