/*
 * Handles the home screen's popup menu: app lock, forced update check, feedback and ad removal.
 * The return value tells the popup whether the click was consumed, and unknown items return false.
 */
package com.telvelor.rutherford;

import android.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.telvelor.rutherford.b.AppUtils;
import com.telvelor.rutherford.b.UpdateManager;
import com.otaku.reader.R;

class HomeMenuListener implements PopupMenu.OnMenuItemClickListener {
    final HomeActivity activity;

    HomeMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_app_lock:
                activity.startChangeLock();
                // The lock item is reported as not consumed
                handled = false;
                break;
            case R.id.action_update:
                UpdateManager.getInstance(activity.context).checkForceUpdate();
                break;
            case R.id.action_feed_back:
                activity.feedbackAgent.startFeedbackActivity();
                break;
            case R.id.action_remove_ad:
                // If ads are already removed, only a toast is shown. Otherwise a donation dialog
                // asks first, and its confirm button runs DonationDialogListener, which opens
                // UserInfoInputActivity or the remove-ad dialog.
                if (QiubaiApplication.removeAd) {
                    AppUtils.showToast(activity.context, R.string.remove_ad_already);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.donation_title)
                            .setMessage(activity.getString(R.string.donation_msg, 3))
                            .setPositiveButton(R.string.ok, new DonationDialogListener(this))
                            .setNegativeButton(R.string.no, null)
                            .create()
                            .show();
                }
                break;
            default:
                handled = false;
        }
        return handled;
    }
}
