package net.sdk.base.storage.cache;

/**
 * What a CacheStore keeps: text under a key, valid for getValidTime() ms (-1: never expires).
 */
public interface CacheModel {
    String serialize();

    boolean deserialize(String data);

    long getValidTime();

    String getCacheKey();
}
