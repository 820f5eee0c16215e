package net.quavavel.android.listener;

import java.util.List;

/**
 * Gets the paid orders (OrderInfo) not yet delivered, and returns those the app has delivered.
 */
public interface PayListener {
    List onPayResult(List orders);
}
