/*
 * Logs the SDK's initialisation result under UserManager's log tag. Code 0 logs the code and
 * message, -2 logs a failure line, and any other code is ignored.
 */
package com.telvelor.rutherford.b;

import android.util.Log;

class InitCallback implements net.quavavel.android.listener.InitListener {
    final UserManager manager;

    InitCallback(UserManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitResult(int code, String msg) {
        if (code == 0) {
            Log.d(UserManager.logTag, "onInitCallback:" + code + ", " + msg);
        } else if (code == -2) {
            Log.d(UserManager.logTag, "onInitCallback:INIT_FAIL");
        }
    }
}
