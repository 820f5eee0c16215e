package com.telvelor.rutherford.b;

import android.support.v4.util.LruCache;

import java.io.File;

class FileSizeCache extends LruCache {
    final FileCache fileCache;

    FileSizeCache(FileCache filecache, int i) {
        super(i);
        fileCache = filecache;
    }

    protected int sizeOf(String filePath, File file) {
        return (int)(file.length() / 1024L);
    }

    @Override
    protected int sizeOf(Object obj, Object obj1) {
        return sizeOf((String)obj, (File)obj1);
    }
}
