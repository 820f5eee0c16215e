/*
 * Gives the core util package the device's Android id, or "" when settings hold none.
 */
package net.sdk.core.util;

import android.content.Context;

import net.sdk.base.util.DeviceIdUtil;

/**
 * Hands on to net.sdk.base.util.DeviceIdUtil.
 */
public class AndroidIdUtil {
    public static String getAndroidId(Context context) {
        return DeviceIdUtil.getAndroidId(context);
    }
}
