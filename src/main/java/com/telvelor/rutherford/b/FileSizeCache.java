/*
 * Weighs each cached File by its length in whole kilobytes, so FileCache's limit counts disk size
 * rather than entries. Files under 1024 bytes weigh 0 and never count against the limit.
 */
package com.telvelor.rutherford.b;

import android.support.v4.util.LruCache;

import java.io.File;

class FileSizeCache extends LruCache {
    final FileCache fileCache;

    FileSizeCache(FileCache fileCache, int maxSize) {
        super(maxSize);
        this.fileCache = fileCache;
    }

    protected int sizeOf(String filePath, File file) {
        return (int)(file.length() / 1024L);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizeOf((String)key, (File)value);
    }
}
