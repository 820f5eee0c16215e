/*
 * Declares the two native entry points that RequestBuilder calls: c takes payment fields and an
 * array of name-value pairs, and cmd takes credentials, session values, a command code and a JSON
 * argument string.
 */
package net.quavavel.android.api;

import android.content.Context;

/**
 * @description Native层桥接类。
 */
class ab {
    static native String c(
            Context context,
            String appId,
            String appSecret,
            int orderType,
            String orderId,
            b[] params,
            int sdkVersionCode,
            int testMode
    );

    static native String cmd(
            Context context,
            String appId,
            String appSecret,
            int uid,
            String session,
            int sdkVersionCode,
            int cmd,
            String arguments,
            int testMode
    );
}
