/*
 * Subclasses without overriding anything, so every id read behaves as it does in the base class.
 */
package net.sdk.core.device.info;

import android.content.Context;

/**
 * Hands on to net.sdk.base.env.device.DeviceInfo.
 */
public class DeviceInfo extends net.sdk.base.env.device.DeviceInfo {
    public DeviceInfo(Context context) {
        super(context);
    }
}
