package net.sdk.core.storage.cache;

import android.content.Context;

/**
 * The secret a CacheStore enciphers its entries with, and the version of its format.
 */
public class CacheCipher {
    final String secret;
    final int version;

    public CacheCipher(Context context, String secret, int version) {
        this.secret = secret;
        this.version = version;
    }
}
