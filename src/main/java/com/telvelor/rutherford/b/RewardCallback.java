package com.telvelor.rutherford.b;

import com.telvelor.rutherford.QiubaiApplication;
import com.otaku.reader.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.quavavel.android.OrderInfo;

class RewardCallback implements net.quavavel.android.listener.PayListener {
    final UserManager manager;

    RewardCallback(UserManager manager) {
        this.manager = manager;
    }

    @Override
    public List onPayResult(List list) {
        List list1 = new ArrayList();
        OrderInfo orderinfo;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            orderinfo = (OrderInfo) iterator.next();
            try {
                if (orderinfo.getStatus() == 1) {
                    QiubaiApplication.removeAd = true;
                    AppUtils.showToast(manager.context, R.string.remove_ad_success);
                    manager.grantAdFreeReward();
                    list1.add(orderinfo);
                }
            } catch (Exception e) {
            }
        }

        return list1;
    }
}
