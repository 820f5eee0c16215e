package com.telvelor.rutherford.b;

import com.telvelor.rutherford.QiubaiApplication;
import com.otaku.reader.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.quavavel.android.e_2;

class RewardCallback implements net.quavavel.android.j.b {
    final AdManager2 manager;

    RewardCallback(AdManager2 admanager2) {
        manager = admanager2;
    }

    @Override
    public List a(List list) {
        List list1 = new ArrayList();
        e_2 orderinfo;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            orderinfo = (e_2) iterator.next();
            try {
                if (orderinfo.e() == 1) {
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
