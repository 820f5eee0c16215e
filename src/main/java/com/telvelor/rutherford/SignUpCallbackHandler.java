/*
 * Completes a phone-number sign-up. Success finishes the activity with payments. Failure retries
 * as a login with the phone number as username, and LogInCallbackHandler also ends in
 * finishWithPayments.
 */
package com.telvelor.rutherford;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;

class SignUpCallbackHandler extends SignUpCallback {

    final UserInfoInputActivity activity;
    /**
     * Kept so the login fallback can reuse the number.
     */
    final String phone;

    SignUpCallbackHandler(UserInfoInputActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Log.d(UserInfoInputActivity.TAG, "Create new account success.");
            activity.finishWithPayments();
        } else {
            // Sign-up failed (e.g. the account exists), so log in instead
            AVUser.logInInBackground(phone, "PASSWORD_PLACEHOLDER", new LogInCallbackHandler(this));
        }
    }
}
