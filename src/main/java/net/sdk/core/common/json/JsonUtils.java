/*
 * Gives the common package null-safe JSON reads by passing each call to the data JsonUtil, which
 * keeps the text JsonUtil's rules.
 */
package net.sdk.core.common.json;

import net.sdk.core.util.data.JsonUtil;

import org.json.JSONObject;

/**
 * Hands on to net.sdk.core.util.data.JsonUtil.
 */
public class JsonUtils {
    public static JSONObject parse(String text) {
        return JsonUtil.parse(text);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return JsonUtil.getInt(json, key, defaultValue);
    }

    /**
     * The name changes on the way, from getJSONObject here to getJsonObject there. A value of any
     * other type yields the default.
     */
    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        return JsonUtil.getJsonObject(json, key, defaultValue);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return JsonUtil.getString(json, key, defaultValue);
    }
}
