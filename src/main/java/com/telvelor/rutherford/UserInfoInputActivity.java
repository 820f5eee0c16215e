/*
 * Asks for a phone number and signs up a cloud user whose username is this device's identifier. A
 * progress dialog is created lazily and dismissed on destroy. finishWithPayments sends a local
 * "action_show_payments" broadcast, which HomeActivity listens for, and then closes this screen.
 * The click and sign-up callbacks are separate handler classes that get this activity.
 */
package com.telvelor.rutherford;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.telvelor.rutherford.b.DeviceIdentifier;
import com.otaku.reader.R;

public class UserInfoInputActivity extends BaseActivity {
   static final String TAG = UserInfoInputActivity.class.getSimpleName();
   private Context context;
   private ProgressDialog progressDialog;
   final void signUp(String phone) {
      AVUser user = new AVUser();
      DeviceIdentifier identifier = new DeviceIdentifier(this.context);
      // The device identifier becomes the username, so each device maps to one account name. The
      // same id is passed to the sign-up callback.
      String deviceId = identifier.getId().toString();
      user.setUsername(deviceId);
      user.setPassword("PASSWORD_PLACEHOLDER");
      user.setMobilePhoneNumber(phone);
      // Sign-up runs in the background. SignUpCallbackHandler gets this activity and the device
      // id.
      user.signUpInBackground(new SignUpCallbackHandler(this, deviceId));
   }
   private void initViews() {
      actionBar.setTitle("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
      // The title is set before the content view, and the views below are looked up after it.
      this.setContentView(R.layout.activity_user_info_input);
      EditText phoneEt = (EditText) this.findViewById(R.id.et_phone);
      Button saveButton = (Button) this.findViewById(R.id.btn_save);
      // The click listener gets the phone field, so it can read the number when the button is
      // pressed.
      saveButton.setOnClickListener(new PhoneInputClickListener(this, phoneEt));
   }
   final void showProgress() {
      // The dialog is created once and shown again on later calls.
      if (this.progressDialog == null) {
         this.progressDialog = new ProgressDialog(this);
         this.progressDialog.setMessage("\u6b63\u5728\u52aa\u529b\u67e5\u8be2\u60a8\u7684\u8d2d\u4e70\u8bb0\u5f55...");
      }

      this.progressDialog.show();
   }
   private void hideProgress() {
      // Only a dialog that exists and is showing is dismissed. onDestroy calls this so the
      // dialog's window is not left attached after the activity goes away.
      if (this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }
   }
   final void finishWithPayments() {
      Intent intent = new Intent("action_show_payments");
      // The broadcast is sent before finish, so HomeActivity's receiver gets it while this screen
      // is closing.
      LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
      this.finish();
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.context = this;
      this.initViews();
   }
   @Override
   protected void onDestroy() {
      this.hideProgress();
      super.onDestroy();
   }
}
