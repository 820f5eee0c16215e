/*
 * On the local "action_show_payments" broadcast, shows a fixed toast if ads are already removed;
 * otherwise it opens the user manager's remove-ad dialog.
 */
package com.telvelor.rutherford;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvelor.rutherford.b.AppUtils;

class HomePurchaseReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    HomePurchaseReceiver(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("action_show_payments".equals(intent.getAction())) {
            if (QiubaiApplication.removeAd) {
                AppUtils.showToast(activity.context, "成功找回了你的购买记录，已为你去除应用内广告！");
            } else {
                activity.userManager.showRemoveAdDialog();
            }
        }
    }
}
