// Stand-in for the Youmi ad SDK's full-screen spot ads: no ad network here, so no spot ad is ever
// loaded or shown.
package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

public class SpotManager {
    private static SpotManager instance;

    public static synchronized SpotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpotManager();
        }
        return instance;
    }

    public void loadSpotAds() {
        Log.i("youmi", "no spot ads to load");
    }

    public void setSpotTimeout(long timeoutMillis) {
    }

    public void showSpotAds(Context context) {
        Log.i("youmi", "no spot ad to show");
    }

    /**
     * Closes a showing spot ad; false, as none is ever showing.
     */
    public boolean disMiss(boolean animate) {
        return false;
    }
}
