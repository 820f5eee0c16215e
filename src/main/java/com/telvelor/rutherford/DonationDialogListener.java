/*
 * Handles the confirm button of the donation dialog. With no logged-in user it opens
 * UserInfoInputActivity for a result with request code 1; otherwise it shows the remove-ad dialog
 * at once.
 */
package com.telvelor.rutherford;

import android.content.DialogInterface;
import android.content.Intent;

import com.avos.avoscloud.AVUser;

class DonationDialogListener implements DialogInterface.OnClickListener {

    final HomeMenuListener menuListener;

    DonationDialogListener(HomeMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AVUser currentUser = AVUser.getCurrentUser();
        if (currentUser == null) {
            Intent intent = new Intent(menuListener.activity.context, UserInfoInputActivity.class);
            menuListener.activity.startActivityForResult(intent, 1);
        } else {
            menuListener.activity.userManager.showRemoveAdDialog();
        }
    }
}
