/*
 * True only when an active network exists and is connected, as ConnectivityChecker decides.
 */
package net.sdk.core.common.network;

import android.content.Context;

import net.sdk.core.common.device.ConnectivityChecker;

/**
 * Hands on to ConnectivityChecker.
 */
public class NetworkState {
    public static boolean isNetworkAvailable(Context context) {
        return ConnectivityChecker.isConnected(context);
    }
}
