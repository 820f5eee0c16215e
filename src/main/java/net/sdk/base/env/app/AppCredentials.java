/*
 * Persists the app id and secret in one private SharedPreferences file. Each setter writes its
 * value with commit, and each getter reads it back, giving "" until that value has been set.
 */
package net.sdk.base.env.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one store of the app id and secret: init sets them, requests read them (AppInfo).
 */
public class AppCredentials {
    private static final String PREFERENCES = "sdk_app_credentials";

    /**
     * Goes through the application context, so callers holding any Context of the app reach the
     * same file.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setAppId(Context context, String appId) {
        // commit writes to disk before returning; its boolean result is dropped here.
        preferences(context).edit().putString("appid", appId).commit();
    }

    public static void setAppSecret(Context context, String appSecret) {
        preferences(context).edit().putString("appsecret", appSecret).commit();
    }

    public static String getAppId(Context context) {
        return preferences(context).getString("appid", "");
    }

    public static String getAppSecret(Context context) {
        return preferences(context).getString("appsecret", "");
    }
}
