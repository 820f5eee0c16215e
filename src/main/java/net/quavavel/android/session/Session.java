package net.quavavel.android.session;

import net.sdk.core.storage.cache.CacheItem;
import net.sdk.core.util.crypto.HashUtil;
import net.sdk.core.util.data.JsonUtil;
import net.sdk.core.util.log.Logger;
import net.quavavel.android.UserInfo;

import org.json.JSONObject;

/**
 * Cache entry for one login. It is stored as JSON with one- or two-letter keys, and the cache
 * store addresses it by getToken().
 */
public class Session implements CacheItem {
    private int appId;
    private String phone;
    private String deviceId;
    private int channel;
    private String product;
    private String version;
    private int osType;
    private int sdkVersion;
    private String imei;
    private int network;
    private int screenWidth;
    private int screenHeight;
    private int density;
    private int mode = 1;
    private long expireTime;
    private String account;
    private String session;
    private int status;
    private String username;
    private int loginType = 0;
    private String cachedToken;
    private String sessionId;
    private String deviceName;
    private String callbackUrl;
    private UserInfo userInfo;
    private boolean parsed = false;

    /**
     * Used for a new login. The first argument becomes sessionId, not deviceId. loginType decides
     * which of the two ids getToken() hashes.
     */
    public Session(String deviceId, String deviceName, int loginType) {
        this.sessionId = deviceId;
        this.deviceName = deviceName;
        this.loginType = loginType;
    }

    /**
     * Used when reading the store. The store key is kept as the token, so it is not rebuilt from
     * fields that are still empty before fromJson() runs.
     */
    public Session(String token) {
        this.cachedToken = token;
    }

    @Override
    public String toJson() {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("a", this.appId);
            jsonObject.put("aa", this.deviceId);
            jsonObject.put("b", this.phone);
            jsonObject.put("c", this.channel);
            jsonObject.put("d", this.product);
            jsonObject.put("e", this.version);
            jsonObject.put("f", this.osType);
            jsonObject.put("g", this.sdkVersion);
            jsonObject.put("h", this.imei);
            jsonObject.put("i", this.network);
            jsonObject.put("j", this.screenWidth);
            jsonObject.put("k", this.screenHeight);
            jsonObject.put("l", this.density);
            jsonObject.put("m", this.mode);
            jsonObject.put("o", this.expireTime);
            jsonObject.put("p", this.account);
            jsonObject.put("q", this.session);
            jsonObject.put("r", this.loginType);
            jsonObject.put("n", this.status);
            jsonObject.put("s", this.sessionId);
            jsonObject.put("y", this.deviceName);
            result = jsonObject.toString();
        } catch (Throwable th) {
            try {
                Logger.logThrowable(th);
            } catch (Throwable th2) {
            }
        }
        return result;
    }

    @Override
    public boolean fromJson(String json) {
        boolean result = false;
        try {
            JSONObject jsonObject = JsonUtil.parse(json);
            if (jsonObject != null) {
                this.appId = JsonUtil.getInt(jsonObject, "a", this.appId);
                this.deviceId = JsonUtil.getString(jsonObject, "aa", this.deviceId);
                this.phone = JsonUtil.getString(jsonObject, "b", this.phone);
                this.channel = JsonUtil.getInt(jsonObject, "c", this.channel);
                this.product = JsonUtil.getString(jsonObject, "d", this.product);
                this.version = JsonUtil.getString(jsonObject, "e", this.version);
                this.osType = JsonUtil.getInt(jsonObject, "f", this.osType);
                this.sdkVersion = JsonUtil.getInt(jsonObject, "g", this.sdkVersion);
                this.imei = JsonUtil.getString(jsonObject, "h", this.imei);
                this.network = JsonUtil.getInt(jsonObject, "i", this.network);
                this.screenWidth = JsonUtil.getInt(jsonObject, "j", this.screenWidth);
                this.screenHeight = JsonUtil.getInt(jsonObject, "k", this.screenHeight);
                this.density = JsonUtil.getInt(jsonObject, "l", this.density);
                this.mode = JsonUtil.getInt(jsonObject, "m", this.mode);
                this.expireTime = JsonUtil.getLong(jsonObject, "o", this.expireTime);
                this.account = JsonUtil.getString(jsonObject, "p", this.account);
                this.session = JsonUtil.getString(jsonObject, "q", this.session);
                this.loginType = JsonUtil.getInt(jsonObject, "r", 0);
                this.status = JsonUtil.getInt(jsonObject, "n", 0);
                this.sessionId = JsonUtil.getString(jsonObject, "s", null);
                this.deviceName = JsonUtil.getString(jsonObject, "y", null);
                result = true;
            }
        } catch (Throwable th) {
            try {
                Logger.logThrowable(th);
            } catch (Throwable th2) {
            }
        }
        return result;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public long getValidity() {
        return -1;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getAppId() {
        return this.appId;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public String getToken() {
        if (this.cachedToken == null) {
            if (this.loginType == 1 || this.loginType == 2) {
                this.cachedToken = HashUtil.hash(String.format("%s_%s", "dfjkl7812", this.sessionId));
            } else {
                this.cachedToken = HashUtil.hash(String.format("%s_%s", "dfjkl7812", this.deviceId));
            }
        }
        return this.cachedToken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public boolean isParsed() {
        return this.parsed;
    }

    public void setParsed(boolean parsed) {
        this.parsed = parsed;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return this.username;
    }

    public String getSessionId() {
        return this.sessionId;
    }
}
