/*
 * Picks one of four fixed endpoint addresses for each of the jump and cache URLs, choosing the
 * test or live host from the game config's test mode and https or http from AppSettings.
 */
package net.quavavel.android.endpoint;

import android.content.Context;

import net.quavavel.android.QuavavelSdk;

public class UrlProvider {
    /**
     * 跳转地址
     */
    public static String getJumpUrl(Context context) {
        String url;
        // Both flags are read on every call, so a change in config or settings affects the next
        // URL; test mode picks the host first, then the https flag picks the scheme.
        if (isTestMode(context)) {
            if (isHttpsEnabled(context)) {
                url = "https://test.gateway.example/pay/jump";
            } else {
                url = "http://test.gateway.example/pay/jump";
            }
        } else {
            if (isHttpsEnabled(context)) {
                url = "https://gateway.example/pay/jump";
            } else {
                url = "http://gateway.example/pay/jump";
            }
        }
        return url;
    }

    public static String getCacheUrl(Context context) {
        String url;
        if (isTestMode(context)) {
            if (isHttpsEnabled(context)) {
                url = "https://test.gateway.example/pay/cache";
            } else {
                url = "http://test.gateway.example/pay/cache";
            }
        } else {
            if (isHttpsEnabled(context)) {
                url = "https://gateway.example/pay/cache";
            } else {
                url = "http://gateway.example/pay/cache";
            }
        }
        return url;
    }

    private static boolean isTestMode(Context context) {
        return QuavavelSdk.getGameConfig(context).isTestMode();
    }

    /**
     * AppSettings is looked up through getInstance for the given context on each check.
     */
    private static boolean isHttpsEnabled(Context context) {

        return AppSettings.getInstance(context).isHttpsEnabled();
    }
}
