/*
 * Finishes the login fallback of sign-up. On success it copies the user's "removeAd" field into
 * the global QiubaiApplication.removeAd flag, and on failure it only logs. Both paths call
 * finishWithPayments on the sign-up's activity.
 */
package com.telvelor.rutherford;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;

class LogInCallbackHandler extends LogInCallback {
    
    final SignUpCallbackHandler signUpCallback;
    
    LogInCallbackHandler(SignUpCallbackHandler callback) {
        signUpCallback = callback;
    }
    
    @Override
    public void done(AVUser user, AVException e) {
        if (e == null) {
            QiubaiApplication.removeAd = user.getBoolean("removeAd");
            Log.d(UserInfoInputActivity.TAG, "login success, update remove AD state: bRemoveAd=" + QiubaiApplication.removeAd);
        } else {
            Log.e(UserInfoInputActivity.TAG, "login failed " + e);
        }

        signUpCallback.activity.finishWithPayments();
    }
}
