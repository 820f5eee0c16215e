package net.quavavel.android.callback;

import android.content.Context;
import android.widget.Toast;

/**
 * Reminds a user logged in by device only that the purchase belongs to this device.
 */
public class GuideHelper {
    public static void showGuide(Context context) {
        Toast.makeText(context, "当前为游客帐号，购买记录仅保存在本机", Toast.LENGTH_LONG).show();
    }
}
