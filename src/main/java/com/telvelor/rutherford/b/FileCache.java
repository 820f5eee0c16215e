/*
 * Process-wide singleton mapping URLs to cached Files in an LRU cache. The cache is bounded by
 * total file size in kilobytes, as FileSizeCache measures it.
 */
package com.telvelor.rutherford.b;

import android.support.v4.util.LruCache;

import java.io.File;

public class FileCache {
    private static FileCache instance;
    private LruCache memoryCache;

    private FileCache() {
        // maxMemory is in bytes, so dividing by 1024 gives kilobytes, the same unit sizeOf uses. A
        // 256 MB heap yields 32768 KB.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

        // Use 1/8th of the available memory for this memory cache.
        memoryCache = new FileSizeCache(this, cacheSize);
    }

    public static synchronized FileCache getInstance() {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }

    public File getFile(String url) {
        return (File) memoryCache.get(url);
    }

    public void putFile(String url, File file) {
        if (getFile(url) == null) {
            try {
                memoryCache.put(url, file);
            } catch (Exception e) {
            }
        }
    }
}
