/*
 * Reports the OS platform string and the current network operator's name.
 */
package net.sdk.core.common;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class SystemInfo {
    public static String getPlatform() {
        // For example "android 9" on a device whose release string is 9.
        return "android " + Build.VERSION.RELEASE;
    }

    /**
     * The mobile network operator's name, "" without one.
     */
    public static String getCarrier(Context context) {
        String carrier = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        return carrier == null ? "" : carrier;
    }
}
