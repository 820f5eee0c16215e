// Stand-in for Umeng analytics: no analytics server here; it only logs.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onPageStart(String page) {
        Log.d("umeng", "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d("umeng", "page end " + page);
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void updateOnlineConfig(Context context) {
        Log.d("umeng", "no online config");
    }
}
