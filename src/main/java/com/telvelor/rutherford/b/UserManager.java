/*
 * Keeps one lazily made manager that starts the payment SDK with channel info and two callbacks.
 * It opens the SDK's recharge page for ad removal, and marks the current cloud user as ad-free
 * once paid.
 */
package com.telvelor.rutherford.b;

import android.content.Context;

import com.avos.avoscloud.AVUser;

import net.quavavel.android.ChannelInfo;
import net.quavavel.android.PayInfo;
import net.quavavel.android.QuavavelSdk;

public class UserManager {

    static final String logTag = UserManager.class.getSimpleName();

    private static UserManager instance = null;
    Context context;

    private UserManager() {
    }

    /**
     * Not synchronized. The first caller's context is the one kept and handed to the SDK; contexts
     * passed later are ignored.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager();
            instance.initSdk(context);
        }
        return instance;
    }

    private void initSdk(Context context) {
        this.context = context;

        ChannelInfo info = new ChannelInfo();
        info.setAppId("YOUR_APP_ID");
        info.setAppSecret("YOUR_APP_KEY");
        info.setTestMode(true);
        InitCallback initCallback =  new InitCallback(this);
        RewardCallback rewardCallback = new RewardCallback(this);
        QuavavelSdk.init(this.context, info, initCallback, rewardCallback);
    }

    /**
     * Adds 3 to the user's payedMoney, the same money showRemoveAdDialog charges, then saves in
     * the background without waiting for the result.
     */
    void grantAdFreeReward() {
        final AVUser currentUser = AVUser.getCurrentUser();
        currentUser.put("removeAd", true);
        currentUser.increment("payedMoney", 3);
        currentUser.saveInBackground();
    }


    public void showRemoveAdDialog() {
        PayInfo payInfo = new PayInfo();
        payInfo.setAmount(1);
        payInfo.setMoney(3);
        payInfo.setDescription("永久去广告及持续更新");
        QuavavelSdk.recharge(context, payInfo);
    }
}
