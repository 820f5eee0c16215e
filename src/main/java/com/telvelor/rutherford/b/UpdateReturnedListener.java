/*
 * Turns a forced update check's status into feedback through UpdateManager's shared context: an
 * update dialog, an already-latest toast, or a timeout toast.
 */
package com.telvelor.rutherford.b;

import com.otaku.reader.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnedListener implements UmengUpdateListener {
    final UpdateManager updateManager;

    UpdateReturnedListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Only statuses 0, 1 and 3 are handled. Any other status, such as 2, shows nothing to the
        // user.
        switch (updateStatus) {
            case 0: // update available
                UmengUpdateAgent.showUpdateDialog(UpdateManager.context, updateInfo);
                break;
            case 1: // already up to date
                AppUtils.showToast(UpdateManager.context, UpdateManager.context.getString(R.string.already_latest_version));
                break;
            case 3: // request timed out
                AppUtils.showToast(UpdateManager.context, UpdateManager.context.getString(R.string.request_time_out));
                break;

        }
    }
}
