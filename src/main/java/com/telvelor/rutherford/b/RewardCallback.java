/*
 * For each order with status 1, sets the app-wide ad-removal flag, shows a success toast and
 * grants the reward through UserManager. Only those orders are returned as delivered.
 */
package com.telvelor.rutherford.b;

import com.telvelor.rutherford.QiubaiApplication;
import com.otaku.reader.R;

import java.util.ArrayList;
import java.util.List;

import net.quavavel.android.OrderInfo;

class RewardCallback implements net.quavavel.android.listener.PayListener {
    final UserManager manager;

    RewardCallback(UserManager manager) {
        this.manager = manager;
    }

    @Override
    public List onPayResult(List orders) {
        List delivered = new ArrayList();
        for (Object item : orders) {
            OrderInfo order = (OrderInfo) item;
            // Exceptions are caught per order, so one failure does not stop the rest. An order
            // that throws before being added is left out of the result.
            try {
                if (order.getStatus() == 1) {
                    QiubaiApplication.removeAd = true;
                    AppUtils.showToast(manager.context, R.string.remove_ad_success);
                    manager.grantAdFreeReward();
                    delivered.add(order);
                }
            } catch (Exception e) {
            }
        }

        return delivered;
    }
}
