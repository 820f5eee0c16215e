// Stand-in for Umeng's update agent: there is no update server, so every check answers its
// listener "up to date" (status 1).
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        forceUpdate(context);
    }

    public static void forceUpdate(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(1, null);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        new AlertDialog.Builder(context).setMessage("发现新版本").setPositiveButton("确定", null).show();
    }
}
