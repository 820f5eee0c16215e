package net.quavavel.android.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sdk.base.util.text.StringUtil;
import net.quavavel.android.OrderInfo;
import net.quavavel.android.OrderVerifier;
import net.quavavel.android.PayErrorMessages;
import net.quavavel.android.listener.InitListener;
import net.quavavel.android.listener.PayListener;
import net.quavavel.android.session.Session;
import net.quavavel.android.task.OrderListTask;

/**
 * The app's listeners and what the SDK reports to them: the init result, and paid orders.
 */
public class CallbackRegistry {
    private static InitListener initListener;
    private static PayListener payListener;
    private static boolean initialized = false;

    public static void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public static void setPayListener(PayListener listener) {
        payListener = listener;
    }

    /**
     * Without a message from the caller, the listener gets PayErrorMessages' text for the code.
     */
    public static void notifyInitResult(int code, String msg) {
        if (initListener != null) {
            initListener.onInitResult(code, StringUtil.isEmpty(msg) ? PayErrorMessages.getErrorMessage(code) : msg);
        }
    }

    /**
     * True once a login has succeeded.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * True while a pay listener is set.
     */
    public static boolean isEnabled() {
        return payListener != null;
    }

    public static void onLoginSuccess(Context context, Session session) {
        initialized = true;
        notifyInitResult(0, "初始化成功");
    }

    public static void onLoginFailure(int code, String msg) {
        notifyInitResult(code, msg);
    }

    /**
     * Fetches the paid orders in the background; OrderDelivery delivers them.
     */
    public static void fetchOrders(Context context) {
        new OrderListTask(context, null, new OrderDelivery(context), 0).executeOnPool(new Void[0]);
    }

    /**
     * Hands the orders that OrderVerifier doesn't know to the pay listener, and stores each one
     * it returns as delivered, so that none is delivered twice.
     */
    public static void deliverOrders(Context context, List orders) {
        List fresh = new ArrayList();
        for (Object order : orders) {
            if (!OrderVerifier.checkOrder(context, (OrderInfo) order)) {
                fresh.add(order);
            }
        }
        if (payListener == null || fresh.isEmpty()) {
            return;
        }
        List delivered = payListener.onPayResult(fresh);
        if (delivered != null) {
            for (Object order : delivered) {
                OrderVerifier.verifyOrder(context, (OrderInfo) order);
            }
        }
    }
}
