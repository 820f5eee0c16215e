package net.sdk.base.storage.cache;

import android.content.Context;

/**
 * Names a cache and its version; a store of another name or version sees none of its entries.
 */
public class CacheConfig {
    final String name;
    final int version;

    public CacheConfig(Context context, String name, int version) {
        this.name = name;
        this.version = version;
    }
}
