package net.quavavel.android.task;

import java.util.List;

/**
 * Receives the parsed orders on the UI thread. The list may be empty.
 */
public interface OrderListCallback {
    void onOrdersLoaded(List orders);
}
