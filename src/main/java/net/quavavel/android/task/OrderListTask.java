package net.quavavel.android.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sdk.core.util.data.JsonUtil;
import net.sdk.core.util.log.Logger;
import net.quavavel.android.OrderInfo;
import net.quavavel.android.api.ApiResult;
import net.quavavel.android.api.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of orders and passes them to the callback on the UI thread.
 */
public class OrderListTask extends ThreadPoolTask {
    private List orders;
    private Context context;
    private List params;
    OrderListCallback callback;
    private int page = 0;

    public OrderListTask(Context context, List params, OrderListCallback callback, int page) {
        this.context = context;
        this.callback = callback;
        this.params = params;
        this.orders = new ArrayList();
        this.page = page;
    }

    /**
     * Returns true when the code is 0 and data is present, even if key "a" is absent; the list is
     * then empty. Entries whose fromJson() fails are skipped. A throwing entry makes the whole
     * fetch return false.
     */
    protected Boolean fetchOrders(Void... params) {
        ApiResult apiResult = RequestBuilder.reportOrders(this.context, this.params, this.page);
        int code = apiResult.getCode();
        if (code == 0) {
            try {
                JSONObject data = apiResult.getData();
                if (data != null) {
                    try {
                        JSONArray orders = JsonUtil.getJsonArray(data, "a", null);
                        if (orders != null) {
                            this.orders.clear();
                            for (int i = 0; i < orders.length(); i++) {
                                OrderInfo orderInfo = new OrderInfo();
                                if (orderInfo.fromJson(orders.getJSONObject(i))) {
                                    this.orders.add(orderInfo);
                                }
                            }
                        }
                        return true;
                    } catch (Throwable th) {
                        return false;
                    }
                }
            } catch (Exception e) {
                Logger.logMessage("get order list failed .status" + code);
            }
        }
        return false;
    }

    /**
     * The callback is not called on failure, so the caller gets no signal.
     */
    protected void onOrdersFetched(Boolean result) {
        super.onPostExecute(result);
        if (this.callback != null && result) {
            this.callback.onOrdersLoaded(this.orders);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchOrders((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onOrdersFetched((Boolean) result);
    }
}
