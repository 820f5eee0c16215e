/*
 * Builds request parameters from device, app, channel and session state, sends them through the
 * native methods of ab, and wraps each reply in an ApiResult. requestPayment collects name-value
 * pairs for ab.c, while reportOrders and queryStatus combine buildChannelParams and
 * buildAuthParams into an ab.cmd call with a command code. Each of the three request methods
 * catches every Throwable and returns a result marked -6 instead of throwing, and their guard
 * paths return -1 or -2 without calling native code.
 */
package net.quavavel.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sdk.core.base.app.AppInfo;
import net.sdk.core.common.SystemInfo;
import net.sdk.core.common.device.ConnectivityChecker;
import net.sdk.core.common.device.ScreenInfo;
import net.sdk.core.common.device.SdCardState;
import net.sdk.core.common.json.JsonUtils;
import net.sdk.core.common.log.Logger;
import net.sdk.core.common.network.ApnInfo;
import net.quavavel.android.ChannelInfo;
import net.quavavel.android.OrderInfo;
import net.quavavel.android.QuavavelSdk;
import net.quavavel.android.callback.CallbackRegistry;
import net.quavavel.android.session.Session;
import net.quavavel.android.session.SessionManager;

import org.json.JSONObject;

public class RequestBuilder {
    /**
     * Command codes for the cmd argument of ab.cmd; reportOrders sends 774 and queryStatus sends
     * 773.
     */
    private static int CMD_PAY_INIT = 768;
    private static int CMD_PAY_QUERY = 769;
    private static int CMD_PAY_CACHE = 770;
    private static int CMD_PAY_CANCEL = 771;
    private static int CMD_PAY_REFUND = 772;
    private static int CMD_PAY_ORDER = 773;
    private static int CMD_PAY_CREATE = 774;
    private static int CMD_PAY_CLOSE = 775;


    /**
     * 请求充值。
     *
     * @param context     应用上下文。
     * @param orderType   订单类型。
     * @param orderId     订单号。
     * @param channel     一级渠道标识。
     * @param subChannel  二级渠道标识。
     * @param openId      openID。
     * @param accessToken 访问令牌。
     * @return Api响应结果。
     */
    public static ApiResult requestPayment(
            Context context,
            int orderType,
            String orderId,
            String channel,
            String subChannel,
            String openId,
            String accessToken
    ) {
        // Created before the try so that a result, marked -6 on any throw, is still returned.
        ApiResult apiResult = new ApiResult();
        try {
            // Each pair is added in its own try, so one failing lookup only drops that key and the
            // rest are still sent.
            List<b> params = new ArrayList<>();

            // 平台信息
            try {
                String platform = SystemInfo.getPlatform();
                params.add(
                        new b("po", platform)
                );
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // 屏幕宽度
            ScreenInfo display = ScreenInfo.getInstance(context);
            try {
                // A failing screen lookup drops its key silently; no error is logged.
                String value = Integer.toString(display.getWidth());
                params.add(new b("sw", value));
            } catch (Throwable ignored) {
            }

            // 屏幕高度
            try {
                String value = Integer.toString(display.getHeight());
                params.add(new b("sh", value));
            } catch (Throwable ignored) {
            }
            // 屏幕密度
            try {
                String value = Integer.toString(display.getDensity());
                params.add(new b("sd", value));
            } catch (Throwable ignored) {
            }

            // 包名
            try {
                String packageName = context.getPackageName();
                params.add(new b("pn", packageName));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // 应用版本名
            try {
                String value = AppInfo.getVersionName(context);
                params.add(new b("av", value));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // 应用版本号
            try {
                String value = Integer.toString(AppInfo.getVersionCode(context));
                params.add(new b("avc", value));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // 一级渠道
            try {
                // b stores a null value as "", so a null channel still sends chn as an empty
                // value.
                params.add(new b("chn", channel));
            } catch (Throwable ignored) {
            }

            // 二级渠道
            try {
                params.add(new b("subchn", subChannel));
            } catch (Throwable ignored) {
            }

            // 接入点
            try {
                String value = ApnInfo.getApn(context);
                params.add(new b("apn", value));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // 运营商
            try {
                String value = SystemInfo.getCarrier(context);
                params.add(new b("cn", value));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // SD卡状态
            try {
                // SD card availability is sent as the text "1" or "0".
                String value = SdCardState.isAvailable(context) ? "1" : "0";
                params.add(new b("sds", value));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // 设备属性
            try {
                // Bits start at 3 when connected, 8 is added when the APN is "wifi" and 32 is set
                // in every case; for example connected on wifi gives 3|8|32 = 43, while offline
                // and not on wifi gives 32.
                int deviceAttributes = 0;
                if (ConnectivityChecker.isConnected(context)) {
                    try {
                        Logger.debug("networkconnected:True");
                    } catch (Throwable e) {
                    }
                    deviceAttributes = 3;
                } else {
                    Logger.debug("networkConnected:false");
                }
                if (ApnInfo.getApn(context).equals("wifi")) {
                    deviceAttributes |= 8;
                }
                deviceAttributes |= 32;
                String value = Integer.toString(deviceAttributes);
                params.add(new b("attr", value));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // 国家
            try {
                // Country and language come from the JVM default Locale at the moment the request
                // is built.
                String country = Locale.getDefault().getCountry();
                params.add(new b("cc", country));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // 语言
            try {
                String language = Locale.getDefault().getLanguage();
                params.add(new b("lc", language));
            } catch (Throwable ex) {
                Logger.error(ex);
            }

            // openID
            if (openId != null) {
                try {
                    params.add(new b("openid", openId));
                } catch (Throwable ex) {
                    Logger.error(ex);
                }
            }

            // 访问令牌
            if (accessToken != null) {
                try {
                    params.add(new b("token", accessToken));
                } catch (Throwable ex) {
                    Logger.error(ex);
                }
            }

            //支付服务
            String payMethod = "2";
            if (payMethod != null) {
                try {
                    params.add(new b("service", payMethod));
                } catch (Throwable ex) {
                    Logger.error(ex);
                }
            }

            // 请求Native
            String apiResponse = null;
            // The list is copied into an array for the native call; with no pairs the native call
            // is skipped and a null response reaches parseResponse.
            if (params.size() > 0) {
                b[] requestParams = new b[params.size()];
                for (int i = 0; i < params.size(); i++) {
                    requestParams[i] = params.get(i);
                }
                // App id and secret are read fresh from AppInfo on every call and are not checked
                // here, unlike in queryStatus.
                String appId = AppInfo.getAppId(context);
                String appSecret = AppInfo.getAppSecret(context);
                // Test mode is passed as 1 or 0, and the 221 below matches the sdkver value that
                // buildAuthParams stores.
                boolean testMode = QuavavelSdk.getGameConfig(context).isTestMode();
                Logger.debug("jni chn=%s,subchn=%s", channel, subChannel);
                apiResponse = ab.c(
                        context, appId, appSecret,
                        orderType, orderId,
                        requestParams, 221, testMode ? 1 : 0
                );
            }

            // 解析结果。
            apiResult.parseResponse(context, apiResponse);
        } catch (Throwable ex) {
            Logger.error(ex);
            // Any Throwable, including one from the native call, leaves the result at -6.
            apiResult.markExpired();
        }
        return apiResult;
    }

    /**
     * 上报订单号列表。
     *
     * @param context   应用上下文。
     * @param orders    订单列表。
     * @param orderKind 订单类型。
     * @return Api响应结果。
     */
    public static ApiResult reportOrders(Context context, List<OrderInfo> orders, int orderKind) {
        ApiResult apiResult = new ApiResult();
        try {
            // Both parameter objects are built before the guard, so their lookups run even when
            // the result will be -1.
            JSONObject channelParams = buildChannelParams(context);
            JSONObject authParams = buildAuthParams(context);
            String orderIds = "";
            StringBuilder oidBuilder = new StringBuilder();
            // The session is fetched once here for the guard and the uid; buildAuthParams fetches
            // it again on its own.
            Session session = SessionManager.getInstance(context).getCurrentSession();
            // Orders are sent only when callbacks are enabled and the current session exists and
            // is parsed. In every other case the result is -1 and native code is not called.
            if (CallbackRegistry.isEnabled() && session != null && session.isParsed()) {
                if (orders != null && orders.size() > 0) {
                    for (OrderInfo order : orders) {
                        if (order != null) {
                            // Null entries are skipped and each id is followed by a comma. For
                            // example, ids "a" and "b" build "a,b,". A null or empty list, or
                            // one of null entries only, sends "".
                            oidBuilder.append(order.getOrderId() + ",");
                        }
                    }
                    // Removes the comma appended after the last id, turning "a,b," into "a,b";
                    // lastIndexOf finds that trailing comma even if an id itself holds commas.
                    if (oidBuilder.length() > 0) {
                        oidBuilder.deleteCharAt(oidBuilder.lastIndexOf(","));
                    }
                    orderIds = oidBuilder.toString();
                }
                // uid is taken from session.getAppId, from carries orderKind and oids the joined
                // id list, all serialized into the arguments string.
                channelParams.put("uid", session.getAppId());
                channelParams.put("from", orderKind);
                channelParams.put("oids", orderIds);
                // Credentials, uid, session and test mode are read back from authParams with
                // fallbacks of "" or 0 for missing keys.
                String apiResponse = ab.cmd(
                        context,
                        JsonUtils.getString(authParams, "appid", ""),
                        JsonUtils.getString(authParams, "appsecret", ""),
                        JsonUtils.getInt(authParams, "uid", 0),
                        JsonUtils.getString(authParams, "session", ""),
                        JsonUtils.getInt(authParams, "sdkver", 0),
                        CMD_PAY_CREATE,
                        channelParams.toString(),
                        JsonUtils.getInt(authParams, "testmode", 0));
                apiResult.parseResponse(context, apiResponse);

            } else {
                apiResult.markError();
            }
        } catch (Throwable ex) {
            Logger.error(ex);
            // Any Throwable, including a JSON put error or one from the native call, returns -6.
            apiResult.markExpired();
        }

        return apiResult;
    }


    /**
     * 构建认证所需参数
     *
     * @param context 应用上下文。
     * @return 认证参数。
     */
    public static JSONObject buildAuthParams(Context context) {
        // App credentials always come from AppInfo, but the session name and uid come only from a
        // session that exists, is parsed and has callbacks enabled; otherwise they stay "" and 0.
        JSONObject authParams = new JSONObject();
        String appId = AppInfo.getAppId(context);
        String appSecret = AppInfo.getAppSecret(context);
        String nickName = "";
        boolean testMode = QuavavelSdk.getGameConfig(context).isTestMode();
        int appIdVal = 0;
        Session session = SessionManager.getInstance(context).getCurrentSession();
        if (session != null && CallbackRegistry.isEnabled() && session.isParsed()) {
            nickName = session.getUsername();
            appIdVal = session.getAppId();
        }

        // Failures while putting are swallowed, so a missing key later falls back to the reader's
        // default.
        try {
            authParams.put("appid", appId);
            authParams.put("appsecret", appSecret);
            authParams.put("session", nickName);
            authParams.put("uid", appIdVal);
            authParams.put("sdkver", 221);//SDK版本号
            authParams.put("testmode", testMode ? 1 : 0);//测试模式


        } catch (Exception ex) {

        }
        return authParams;
    }

    /**
     * Rejects a null or blank id or secret, logging which one failed, and treats any Throwable as
     * invalid; "  " fails the trim check just like null.
     */
    private static boolean isValidCredentials(String appId, String appSecret) {
        try {
            if (appId == null) {
                Logger.error("Please set a valid AppID");
                return false;
            }
            if (appId.trim().length() == 0) {
                Logger.error("Please set a valid AppID");
                return false;
            }

            if (appSecret == null) {
                Logger.error("Please set a valid AppSecret");
                return false;
            }

            if (appSecret.trim().length() == 0) {
                Logger.error("Please set a valid AppSecret");
                return false;
            }
        } catch (Throwable ex) {
            Logger.error(ex);
            return false;
        }
        return true;
    }

    /**
     * @param context 应用上下文。
     * @description 构建一、二级渠道号及gsid参数。
     * @return 渠道参数。
     */

    public static JSONObject buildChannelParams(Context context) {
        JSONObject params = new JSONObject();
        // gsid starts as "" and is replaced only by a non-null id from an existing ChannelInfo.
        String gameSessionId = "";
        ChannelInfo channelInfo = ChannelInfo.getInstance(context);
        if (channelInfo != null) {
            gameSessionId = channelInfo.getGameSessionId();
        }
        if (gameSessionId == null) {
            gameSessionId = "";
        }
        int channelId = 0;
        int subChannelId = 0;
        // A null channelInfo or a non-numeric id throws here and leaves 0; for example "12" gives
        // 12 and "abc" gives 0.
        try {
            channelId = Integer.valueOf(channelInfo.getChannelId());
        } catch (Throwable ignored) {
        }
        try {
            subChannelId = Integer.valueOf(channelInfo.getSubChannelId());
        } catch (Throwable ignored) {
        }

        // A failing put is logged and the partly filled object is still returned.
        try {
            params.put("chn", channelId);
            params.put("subchn", subChannelId);
            params.put("gsid", gameSessionId);

        } catch (Exception e) {
            Logger.error(e);
        }

        return params;
    }

    /**
     * @param context 应用上下文。
     * @description 校验AppID和AppSecret后，携带渠道参数发起命令请求。
     * @return Api响应结果。
     */
    public static ApiResult queryStatus(Context context) {
        ApiResult apiResult = new ApiResult();
        try {
            // Channel and auth params are built first; only the auth values decide whether the
            // request is sent.
            JSONObject channelParams = buildChannelParams(context);
            JSONObject authParams = buildAuthParams(context);

            // do-while(false) lets the credential check break out before the native call, so
            // invalid credentials yield -2 with no request sent.
            do {
                String apiResponse = null;
                // The check reads the credentials back from authParams, so whatever AppInfo
                // returned is what gets validated.
                if (!isValidCredentials(
                        JsonUtils.getString(authParams, "appid", ""),
                        JsonUtils.getString(authParams, "appsecret", ""))) {
                    apiResult.markCancelled();
                    break;
                }
                // Sends command 773 with the channel parameters as JSON text and parses the reply
                // into the same result.
                apiResponse = ab.cmd(
                        context,
                        JsonUtils.getString(authParams, "appid", ""),
                        JsonUtils.getString(authParams, "appsecret", ""),
                        JsonUtils.getInt(authParams, "uid", 0),
                        JsonUtils.getString(authParams, "session", ""),
                        JsonUtils.getInt(authParams, "sdkver", 0),
                        CMD_PAY_ORDER,
                        channelParams.toString(),
                        JsonUtils.getInt(authParams, "testmode", 0)
                );

                // 解析结果。
                apiResult.parseResponse(context, apiResponse);
            } while (false);
        } catch (Throwable ex) {
            Logger.error(ex);
            apiResult.markExpired();
        }
        return apiResult;
    }


}
