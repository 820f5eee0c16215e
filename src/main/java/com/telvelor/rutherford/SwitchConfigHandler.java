/*
 * Sets the global adsEnabled flag from a JSON response, true only when "switchOn" is 1; a missing
 * key reads as 0 and disables ads.
 */
package com.telvelor.rutherford;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class SwitchConfigHandler extends JsonHttpResponseHandler {

    final QiubaiApplication application;

    SwitchConfigHandler(QiubaiApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(JSONObject response) {
        QiubaiApplication.adsEnabled = response.optInt("switchOn") == 1;
    }
}
