/*
 * Holds one ChannelInfo statically as current. getInstance builds it on first call and fills it
 * from a CacheStore; save moves that store to another instance and makes it current. serialize and
 * deserialize use a JSON object with one-letter keys and carry only appId, appSecret, channel,
 * subChannel and test mode. The server, cp, area, callback and session fields have no setters and
 * keep Java defaults.
 */
package net.quavavel.android;

import android.content.Context;

import net.sdk.base.storage.cache.CacheConfig;
import net.sdk.base.storage.cache.CacheModel;
import net.sdk.base.storage.cache.CacheStore;
import net.sdk.base.util.text.JsonUtil;

import org.json.JSONObject;

/**
 * The game parameters ("GameParamInfo") that init is given. getInstance gives the current one,
 * loaded from the device at first; save makes another current, and sync stores it in the
 * background.
 */
public class ChannelInfo implements CacheModel {
	static ChannelInfo current;
	CacheStore store;
	private String appId;
	private String appSecret;
	private String channel;
	private String subChannel;
	private boolean testMode;
	private String serverId;
	private String cpId;
	private String areaId;
	private boolean clientCallback;
	private String gameSessionId;

	public static synchronized ChannelInfo getInstance(Context context) {
		if(current == null) {
			ChannelInfo stored = new ChannelInfo();
			// Kept on the instance so that save can hand the same store to the instance replacing
			// this one.
			stored.store = new CacheStore(context, "quavavel", new CacheConfig(context, "game_param", 1));
			stored.store.load(stored);
			current = stored;
		}
		return current;
	}

	/**
	 * The context is unused. The given info takes over this store and becomes current; save itself
	 * writes nothing, that is left to sync.
	 */
	public void save(Context context, ChannelInfo info) {
		info.store = this.store;
		current = info;
	}

	public void sync() {
		new Thread(new BackgroundTask(this)).start();
	}

	@Override
	public String serialize() {
		try {
			JSONObject json = new JSONObject();
			json.put("a", this.appId);
			json.put("b", this.appSecret);
			json.put("c", this.channel);
			json.put("d", this.subChannel);
			// Test mode is stored as 1 or 0 and read back as true only for exactly 1.
			json.put("e", this.testMode ? 1 : 0);
			return json.toString();
		} catch (Exception e) {
			// Any exception while building the JSON gives null instead of text.
			return null;
		}
	}

	@Override
	public boolean deserialize(String data) {
		// When JsonUtil.parse gives null, false is returned and no field changes. Otherwise a key
		// missing from the JSON takes the default given here: null for the strings, or 0, that is
		// false, for test mode.
		JSONObject json = JsonUtil.parse(data);
		if(json == null) {
			return false;
		}
		this.appId = JsonUtil.getString(json, "a", null);
		this.appSecret = JsonUtil.getString(json, "b", null);
		this.channel = JsonUtil.getString(json, "c", null);
		this.subChannel = JsonUtil.getString(json, "d", null);
		this.testMode = JsonUtil.getInt(json, "e", 0) == 1;
		return true;
	}

	@Override
	public long getValidTime() {
		return -1L;
	}

	@Override
	public String getCacheKey() {
		// Same name as the CacheConfig built in getInstance.
		return "game_param";
	}

	public String getAppId() {
		return this.appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppSecret() {
		return this.appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getChannel() {
		return this.channel;
	}

	public String getChannelId() {
		return this.channel;
	}

	public String getSubChannel() {
		return this.subChannel;
	}

	public String getSubChannelId() {
		return this.subChannel;
	}

	public void setChannel(String channel, String subChannel) {
		this.channel = channel;
		this.subChannel = subChannel;
	}

	public boolean isTestMode() {
		return this.testMode;
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	public String getServerId() {
		return this.serverId;
	}

	public String getCpId() {
		return this.cpId;
	}

	public String getAreaId() {
		return this.areaId;
	}

	public boolean isClientCallback() {
		return this.clientCallback;
	}

	public String getGameSessionId() {
		return this.gameSessionId;
	}
}
