package com.telvelor.rutherford.b;

import android.util.Log;

class InitCallback implements net.quavavel.android.listener.InitListener {
    final AdManager2 manager;

    InitCallback(AdManager2 admanager2) {
        manager = admanager2;
    }

    @Override
    public void onInitResult(int code, String msg) {
        if (code == 0) {
            Log.d(AdManager2.logTag, (new StringBuilder("onInitCallback:")).append(code).append(", ").append(msg).toString());
        } else if (code == -2) {
            Log.d(AdManager2.logTag, "onInitCallback:INIT_FAIL");
        }
    }
}
