// Stand-in for Umeng's update agent: there is no update server. The latest published release is a
// setting on this machine, the JVM system properties umeng.update.versionCode and
// umeng.update.versionName (unset: nothing is published). A check compares that code with the
// installed versionCode: newer answers status 0 with an UpdateResponse naming the release, else 1.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;
    private static boolean autoPopup = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        UmengUpdateAgent.autoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** While auto-popup is on, shows the update dialog itself when a newer release exists. */
    public static void update(Context context) {
        if (!autoPopup) {
            forceUpdate(context);
            return;
        }
        UpdateResponse newer = newerRelease(context);
        if (newer != null) {
            showUpdateDialog(context, newer);
        }
    }

    public static void forceUpdate(Context context) {
        UpdateResponse newer = newerRelease(context);
        if (listener != null) {
            listener.onUpdateReturned(newer != null ? 0 : 1, newer);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        new AlertDialog.Builder(context).setMessage("发现新版本 " + updateInfo.version)
                .setPositiveButton("确定", null).show();
    }

    private static UpdateResponse newerRelease(Context context) {
        String code = System.getProperty("umeng.update.versionCode");
        if (code == null) {
            return null;
        }
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (Integer.parseInt(code.trim()) <= installed) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return new UpdateResponse(System.getProperty("umeng.update.versionName", code));
    }
}
