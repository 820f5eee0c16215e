/*
 * Singleton front for Umeng update checks. checkForceUpdate sends results to
 * UpdateReturnedListener instead of the automatic popup, while checkUpdate uses Umeng's default
 * flow.
 */
package com.telvelor.rutherford.b;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;

public class UpdateManager {

    private static UpdateManager instance;
    static Context context;

    private UpdateManager() {
    }

    public static UpdateManager getInstance(Context context) {
        // Each call replaces the shared static context, which the listener also reads, so the
        // latest caller's context is the one used.
        UpdateManager.context = context;
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void checkForceUpdate() {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateReturnedListener(this));
        UmengUpdateAgent.forceUpdate(context);
    }


    public void checkUpdate() {
        UmengUpdateAgent.update(context);
    }



}
