/*
 * Reads the splash switch from a JSON response: splashActive becomes true only when "switchOn" is
 * 1.
 */
package com.telvelor.rutherford;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class SplashConfigHandler extends JsonHttpResponseHandler {

    final SplashActivity activity;

    SplashConfigHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The elapsed time is computed but not used
        long elapsedMillis = System.currentTimeMillis() - activity.startTime;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // optInt gives 0 for a missing key, which turns the splash off.
        activity.splashActive = (response.optInt("switchOn") == 1);
    }
}
