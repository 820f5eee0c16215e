/*
 * Extends the text JsonUtil's null-safe reading with getters for longs, objects, arrays and array
 * elements, written the same way. parse, getInt and getString are passed straight through to the
 * text JsonUtil.
 */
package net.sdk.core.util.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reading rules of net.sdk.base.util.text.JsonUtil, with longs, objects and arrays.
 */
public class JsonUtil {
    public static JSONObject parse(String text) {
        return net.sdk.base.util.text.JsonUtil.parse(text);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return net.sdk.base.util.text.JsonUtil.getInt(json, key, defaultValue);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return net.sdk.base.util.text.JsonUtil.getString(json, key, defaultValue);
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        Object value = json == null ? null : json.opt(key);
        // Any Number qualifies, and 3.9 gives 3. A JSON string "5" gives the default, not 5.
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public static JSONObject getJsonObject(JSONObject json, String key, JSONObject defaultValue) {
        Object value = json == null ? null : json.opt(key);
        // JSONObject.NULL is not a JSONObject, so an explicit null value also yields the default.
        return value instanceof JSONObject ? (JSONObject) value : defaultValue;
    }

    public static JSONArray getJsonArray(JSONObject json, String key, JSONArray defaultValue) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof JSONArray ? (JSONArray) value : defaultValue;
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int index, JSONObject defaultValue) {
        // opt returns null for an index outside the array, including a negative one, so that case
        // gives the default instead of throwing.
        Object value = array == null ? null : array.opt(index);
        return value instanceof JSONObject ? (JSONObject) value : defaultValue;
    }
}
