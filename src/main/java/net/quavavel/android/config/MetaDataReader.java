/*
 * Reads an int from the app's own manifest meta-data. It returns the default when there is no
 * meta-data bundle, no such key, a value that is not an int, or a failed package lookup.
 */
package net.quavavel.android.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data from the manifest.
 */
public class MetaDataReader {
    public static int getInt(Context context, String name, int defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? defaultValue : info.metaData.getInt(name, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
