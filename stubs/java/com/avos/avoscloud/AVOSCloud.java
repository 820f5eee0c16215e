// Stand-in for the AVOS Cloud (LeanCloud) SDK's entry point: no cloud here; users are kept on the
// device (see AVUser).
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static Context applicationContext;

    public static void initialize(Context context, String appId, String appKey) {
        applicationContext = context.getApplicationContext();
    }
}
