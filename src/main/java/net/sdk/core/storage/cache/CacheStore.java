/*
 * Exposes the base store's protected put, get and keys to CacheItems, under CacheItem's own method
 * names.
 */
package net.sdk.core.storage.cache;

import android.content.Context;

/**
 * net.sdk.base.storage.cache.CacheStore for CacheItems, enciphered with the cipher's secret.
 */
public class CacheStore extends net.sdk.base.storage.cache.CacheStore {
    public CacheStore(Context context, String storeName, CacheCipher cipher) {
        // A store name of "cards" with version 2 gives "cards_2". The base class then appends the
        // first 8 hex digits of the secret's MD5 and derives the AES key from the same secret.
        super(context, storeName + "_" + cipher.version, cipher.secret);
    }

    public String[] getKeys() {
        return keys();
    }

    public boolean load(CacheItem item) {
        String json = get(item.getToken());
        return json != null && item.fromJson(json);
    }

    public boolean save(CacheItem item) {
        return put(item.getToken(), item.toJson(), item.getValidity());
    }
}
