// Stand-in for the Youmi ad SDK's AdManager (net.youmi.android): no ad network is reached here.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
        Log.i("youmi", "ads initialized for " + appId);
    }
}
