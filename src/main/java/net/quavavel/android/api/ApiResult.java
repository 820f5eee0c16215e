/*
 * Holds the code, message and data object of one API call and fills them from a raw response
 * string. Callers in this package create an instance, then parse a response, mark it with a fixed
 * negative code, or both; parseResponse and the mark methods return the same instance for
 * chaining.
 */
package net.quavavel.android.api;

import android.content.Context;

import net.sdk.core.common.json.JsonUtils;
import net.sdk.core.common.log.Logger;
import net.sdk.core.common.network.NetworkState;

import org.json.JSONObject;

/**
 * @description Api响应结果。
 */
public class ApiResult {

    /**
     * -999 stays when nothing sets the code, for example a null parse while the network is up.
     */
    private int code = -999;
    private String message;
    private JSONObject data;

    /**
     * 解析响应结果。
     *
     * @param context  应用上下文。
     * @param response 原始响应数据。
     * @return 当前实例。
     */
    ApiResult parseResponse(Context context, String response) {
        try {
            JSONObject apiResponse = JsonUtils.parse(response);
            if (apiResponse == null) {
                // An unparsable response only changes the fields when the network is down, giving
                // -3; otherwise the earlier values are kept.
                if (!NetworkState.isNetworkAvailable(context)) {
                    code = -3;
                    data = null;
                    message = "无法访问网络";
                }
            } else {
                code = JsonUtils.getInt(apiResponse, "c", -4);
                data = JsonUtils.getJSONObject(apiResponse, "d", null);
                message = JsonUtils.getString(apiResponse, "m", null);
            }
        } catch (Throwable ex) {
            // Errors, even from logging, are swallowed, so parsing never throws and the fields
            // keep whatever they already held.
            try {
                Logger.error(ex);
            } catch (Throwable ignored) {
            }
        }
        return this;
    }

    /**
     * 获取响应数据。
     *
     * @return 响应数据。
     */
    public JSONObject getData() {
        return data;
    }

    /**
     * 获取响应消息。
     *
     * @return 响应消息。
     */
    public String getMessage() {
        return message;
    }

    /**
     * 获取响应码。
     *
     * @return 响应码。
     */
    public int getCode() {
        return code;
    }

    /**
     * 将响应码设为-1。
     *
     * @return 当前实例。
     */
    ApiResult markError() {
        this.code = -1;
        return this;
    }

    /**
     * 将响应码设为-2。
     *
     * @return 当前实例。
     */
    ApiResult markCancelled() {
        this.code = -2;
        return this;
    }

    /**
     * 将响应码设为-6。
     *
     * @return 当前实例。
     */
    ApiResult markExpired() {
        this.code = -6;
        return this;
    }
}
