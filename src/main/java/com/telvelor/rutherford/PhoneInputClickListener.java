/*
 * Checks the phone field on click; if the number passes, it starts sign-up with it and shows
 * progress.
 */
package com.telvelor.rutherford;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class PhoneInputClickListener implements View.OnClickListener {

    final UserInfoInputActivity activity;
    final EditText phoneInput;

    PhoneInputClickListener(UserInfoInputActivity activity, EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View view) {
        String phone = phoneInput.getText().toString();

        // A number passes only if it is exactly 11 characters after trimming, so a 10-digit entry
        // fails. A failure sets an error on the field and focuses it.
        if (TextUtils.isEmpty(phone) || phone.trim().length() != 11) {
            phoneInput.setError("手机号只用于记录和查询你的购买记录，以避免重复购买");
            phoneInput.requestFocus();
        } else {
            activity.signUp(phone);
            activity.showProgress();
        }
    }
}
