/*
 * Lets the common network package read the connection name: "wifi", a lowercased APN, or "".
 */
package net.sdk.core.common.network;

import android.content.Context;

import net.sdk.base.util.network.ApnUtil;

/**
 * Hands on to net.sdk.base.util.network.ApnUtil.
 */
public class ApnInfo {
    public static String getApn(Context context) {
        return ApnUtil.getApn(context);
    }
}
