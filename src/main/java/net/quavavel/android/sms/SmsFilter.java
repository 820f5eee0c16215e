package net.quavavel.android.sms;

import net.sdk.core.util.data.JsonUtil;
import net.sdk.core.util.data.StringUtil;

import org.json.JSONObject;

/**
 * Picks out the billing service's SMS: from a sender whose number starts with "sender", holding
 * "keyword". An empty part matches any.
 */
public class SmsFilter {
    private String sender;
    private String keyword;

    public boolean fromJson(JSONObject json) {
        sender = JsonUtil.getString(json, "sender", "");
        keyword = JsonUtil.getString(json, "keyword", "");
        return !StringUtil.isEmpty(sender) || !StringUtil.isEmpty(keyword);
    }

    public boolean matches(String address, String body) {
        return (address != null && address.startsWith(sender)) && (body != null && body.contains(keyword));
    }
}
