package net.quavavel.android.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sdk.core.util.data.JsonUtil;
import net.sdk.core.util.log.Logger;
import net.quavavel.android.ChannelInfo;
import net.quavavel.android.UserInfo;
import net.quavavel.android.api.ApiResult;
import net.quavavel.android.api.RequestBuilder;
import net.quavavel.android.callback.CallbackRegistry;
import net.quavavel.android.endpoint.AppSettings;
import net.quavavel.android.session.Session;
import net.quavavel.android.session.SessionManager;
import net.quavavel.android.sms.SmsFilter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Logs in with the given id and secret, stores the resulting session, and reports the outcome
 * through CallbackRegistry.
 */
public class LoginTask extends ThreadPoolTask {
    private Context context;
    private String deviceId;
    private String deviceSecret;
    private Session session;
    private int errorCode = -1;
    private String errorMessage = "Default Error Message";
    private long startTime = 0;

    /**
     * Reuses a stored session whose sessionId matches, so the same store entry is overwritten.
     * Otherwise it creates one with login type 4, whose token comes from deviceId, which login()
     * fills from the response.
     */
    public LoginTask(Context context, String deviceId, String deviceSecret) {
        this.context = context;
        this.deviceId = deviceId;
        this.deviceSecret = deviceSecret;

        this.session = SessionManager.getInstance(context).findSessionById(deviceId);
        if (this.session == null) {
            this.session = new Session(deviceId, this.deviceSecret, 4);
        } else {
            this.session.setSession(this.deviceSecret);
        }
        this.session.setStatus(86400);
    }

    /**
     * Runs on the background thread. Returns true only when the init request succeeds and the
     * response holds a user object. A null result, a missing user and any exception all give
     * errorCode -6.
     */
    protected Boolean login(Void... params) {
        boolean loginSuccess = false;

        this.startTime = System.currentTimeMillis();
        ApiResult apiResult = new ApiResult();

        try {
            // "0" is sent for both channel ids when no channel info is available.
            String channelId = "0";
            String channelSubId = "0";
            ChannelInfo channelInfo = ChannelInfo.getInstance(this.context);
            if (channelInfo != null) {
                channelId = channelInfo.getChannelId();
                channelSubId = channelInfo.getSubChannelId();
            }

            // init request
            apiResult = RequestBuilder.requestPayment(this.context, 0, "", channelId, channelSubId, this.deviceId, this.deviceSecret);
            if (apiResult == null) {
                this.errorCode = -6;
                this.errorMessage = "获取初始配置失败";
            } else if (apiResult.getCode() != 0) {
                this.errorCode = apiResult.getCode();
                this.errorMessage = apiResult.getMessage();
            } else {
                JSONObject configData = JsonUtil.getJsonObject(apiResult.getData(), "config", null);

                // Flags missing from the config default to: iseal, iserp and isevm on; isevp,
                // iseqr and https off.
                int isSeal = JsonUtil.getInt(configData, "iseal", 1);
                int isErp = JsonUtil.getInt(configData, "iserp", 1);
                int isEvp = JsonUtil.getInt(configData, "isevp", 0);
                int isEqr = JsonUtil.getInt(configData, "iseqr", 0);
                int isEvm = JsonUtil.getInt(configData, "isevm", 1);
                int isHttps = JsonUtil.getInt(configData, "https", 0);

                JSONArray smsFilters = JsonUtil.getJsonArray(configData, "smsfilters", null);
                List filters = new ArrayList();
                if (smsFilters != null) {
                    for (int i = 0; i < smsFilters.length(); i++) {
                        JSONObject filterItem = JsonUtil.getJsonObjectAt(smsFilters, i, null);
                        SmsFilter smsFilter = new SmsFilter();
                        // A filter entry that fails to parse is dropped without failing the login.
                        if (smsFilter.fromJson(filterItem)) {
                            filters.add(smsFilter);
                        }
                    }
                }

                AppSettings appSettings = AppSettings.getInstance(this.context);
                appSettings.setSmsFilters(filters);
                appSettings.setEalEnabled(isSeal == 1);
                appSettings.setErpEnabled(isErp == 1);
                appSettings.setEqrEnabled(isEqr == 1);
                appSettings.setEvpEnabled(isEvp == 1);
                appSettings.setEvmEnabled(isEvm == 1);
                appSettings.setHttpsEnabled(isHttps == 1);
                // Settings are saved before the user object is checked, so the new config persists
                // even when the login then fails.
                appSettings.save(this.context);

                // load userinfo
                JSONObject userData = JsonUtil.getJsonObject(apiResult.getData(), "user", null);
                if (userData == null) {
                    this.errorCode = -6;
                    this.errorMessage = "获取用户信息失败";
                } else {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setOpenId(JsonUtil.getString(userData, "openid", null));
                    userInfo.setSign(JsonUtil.getString(userData, "sign", null));
                    userInfo.setTimestamp(JsonUtil.getInt(userData, "ts", 0));
                    session.setUserInfo(userInfo);

                    String username = JsonUtil.getString(userData, "username", null);
                    String sessionId = JsonUtil.getString(userData, "session", null);
                    String callbackUrl = JsonUtil.getString(userData, "url", null);
                    int appId = JsonUtil.getInt(userData, "uid", 0);

                    this.session.setAppId(appId);
                    this.session.setUsername(sessionId);
                    this.session.setCallbackUrl(callbackUrl);
                    this.session.setDeviceId(username);
                    this.session.setParsed(true);
                    // Setting expireTime to now makes this session sort first, so it becomes the
                    // default getCurrentSession() after a restart.
                    this.session.setExpireTime(System.currentTimeMillis());

                    // Set as current before saving, so the in-memory session is updated even if
                    // the save fails.
                    SessionManager.getInstance(this.context).setCurrentSession(this.session);
                    SessionManager.getInstance(this.context).saveSession(this.session);

                    loginSuccess = true;
                }
            }
        } catch (Throwable th) {
            this.errorCode = -6;
            try {
                Logger.logThrowable(th);
            } catch (Throwable th2) {
            }
        }

        return loginSuccess;
    }

    /**
     * Runs on the UI thread with the value returned by login().
     */
    protected void onLoginResult(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            CallbackRegistry.onLoginSuccess(this.context, this.session);
        } else {
            CallbackRegistry.onLoginFailure(this.errorCode, this.errorMessage);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return login((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((Boolean) result);
    }
}
