/*
 * Gives request code one place to read the app's credentials and version. The id and secret pass
 * straight through to AppCredentials, and the version comes from the PackageManager entry of the
 * running package.
 */
package net.sdk.core.base.app;

import android.content.Context;
import android.content.pm.PackageManager;

import net.sdk.base.env.app.AppCredentials;

/**
 * The app's credentials, as AppCredentials keeps them, and its version.
 */
public class AppInfo {
    public static String getAppId(Context context) {
        return AppCredentials.getAppId(context);
    }

    public static String getAppSecret(Context context) {
        return AppCredentials.getAppSecret(context);
    }

    /**
     * Looks up the app's own package; the caller must handle the declared NameNotFoundException.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // The int versionCode field, which newer SDKs deprecate in favor of getLongVersionCode.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
