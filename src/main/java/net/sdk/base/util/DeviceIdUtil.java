/*
 * Reads the device's Android id from secure settings and turns a null into "", so callers never
 * receive null.
 */
package net.sdk.base.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {
    /**
     * Settings.Secure.ANDROID_ID, or "" when there is none.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
