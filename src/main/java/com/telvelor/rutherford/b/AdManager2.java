package com.telvelor.rutherford.b;

import android.content.Context;

import com.avos.avoscloud.AVUser;

import net.quavavel.android.a_2;
import net.quavavel.android.c_2;
import net.quavavel.android.d_2;

public class AdManager2 {

    static final String logTag = AdManager2.class.getSimpleName();

    private static AdManager2 instance = null;
    Context context;

    private AdManager2() {
    }

    public static AdManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager2();
            instance.initSdk(context);
        }
        return instance;
    }

    private void initSdk(Context context) {
        this.context = context;

        a_2 info = new a_2();
        info.b("YOUR_APP_ID");
        info.c("YOUR_APP_KEY");
        info.a(true);
        InitCallback initCallback =  new InitCallback(this);
        RewardCallback rewardCallback = new RewardCallback(this);
        c_2.a(this.context, info, initCallback, rewardCallback);
    }

    void grantAdFreeReward() {
        final AVUser currentUser = AVUser.getCurrentUser();
        currentUser.put("removeAd", true);
        currentUser.increment("payedMoney", 3);
        currentUser.saveInBackground();
    }


    public void showRemoveAdDialog() {
        d_2 payInfo = new d_2();
        payInfo.a(1);
        payInfo.b(3);
        payInfo.a("永久去广告及持续更新");
        c_2.a(context, payInfo);
    }
}
