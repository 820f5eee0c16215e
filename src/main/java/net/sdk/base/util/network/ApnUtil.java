/*
 * Names the current connection from the active NetworkInfo that ConnectivityManager reports.
 */
package net.sdk.base.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class ApnUtil {
    /**
     * "wifi" on Wi-Fi, else the mobile access point's name in lowercase; "" with no network.
     */
    public static String getApn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network at all, for example in airplane mode.
        if (info == null) {
            return "";
        }
        // Wi-Fi is checked first, so a Wi-Fi network never reports its extra info.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String apn = info.getExtraInfo();
        // Locale.US makes "CMNET" become "cmnet" on every device; under a Turkish locale "I" would
        // lowercase to a dotless ı.
        return apn == null ? "" : apn.toLowerCase(Locale.US);
    }
}
