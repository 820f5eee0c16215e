package net.sdk.core.storage.cache;

/**
 * What a CacheStore keeps: JSON under a token, valid for getValidity() ms (-1: never expires).
 */
public interface CacheItem {
    String toJson();

    boolean fromJson(String json);

    long getValidity();

    String getToken();
}
