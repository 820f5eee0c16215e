/*
 * The context given at creation is the one deliverOrders uses to check and record orders.
 */
package net.quavavel.android.callback;

import android.content.Context;

import java.util.List;

import net.quavavel.android.task.OrderListCallback;

/**
 * Hands fetched orders on to CallbackRegistry.deliverOrders.
 */
class OrderDelivery implements OrderListCallback {
    final Context context;

    OrderDelivery(Context context) {
        this.context = context;
    }

    @Override
    public void onOrdersLoaded(List orders) {
        CallbackRegistry.deliverOrders(this.context, orders);
    }
}
