package net.sdk.base.util.text;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe JSON reading: bad text parses to null, and a getter gives its default when the key is
 * absent or holds another type.
 */
public class JsonUtil {
    public static JSONObject parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static double getDouble(JSONObject json, String key, double defaultValue) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }
}
