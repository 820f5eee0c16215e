/*
 * Holds one payment order and converts it to and from JSON in two separate formats. fromJson reads
 * the server's long field names, such as oid and paytype. serialize and deserialize use
 * single-letter keys for the cached copy, so the two formats are not interchangeable. As a
 * CacheModel, the order is keyed by a digest of a fixed prefix and its order id, or by a sign
 * given to the constructor.
 */
package net.quavavel.android;

import net.sdk.base.storage.cache.CacheModel;
import net.sdk.base.util.digest.DigestUtil;
import net.sdk.base.util.log.Logger;
import net.sdk.base.util.text.JsonUtil;

import org.json.JSONObject;

public class OrderInfo implements CacheModel {
	private String orderId;
	private int status;
	private String payType;
	private int amount;
	private float realMoney;
	private String roleId;
	private int payTime;
	private String extraData;
	private String tradeNo;
	/**
	 * Cache key. getCacheKey fills it lazily from orderId and then keeps it, so changing orderId
	 * later leaves the key unchanged.
	 */
	private String sign;

	public OrderInfo() {
	}

	/**
	 * Creates an otherwise empty order that carries only a known cache key, so it can act as the
	 * target when loading from the cache.
	 */
	public OrderInfo(String sign) {
		this.sign = sign;
	}

	@Override
	public String serialize() {
		try {
			JSONObject json = new JSONObject();
			json.put("d", this.amount);
			json.put("g", this.extraData);
			json.put("a", this.orderId);
			json.put("f", this.payTime);
			json.put("c", this.payType);
			json.put("e", this.roleId);
			json.put("b", this.status);
			json.put("h", this.realMoney);
			return json.toString();
		} catch (Exception e) {
			try {
				Logger.logThrowable(e);
			} catch (Throwable ignored) {
			}

			return null;
		}
	}

	@Override
	public boolean deserialize(String data) {
		try {
			JSONObject json = JsonUtil.parse(data);
			if(json != null) {
				// Each read uses the field's current value as its default, so a record missing a
				// key leaves that field unchanged.
				this.amount = JsonUtil.getInt(json, "d", this.amount);
				// realMoney is read back as a double and narrowed to float.
				this.realMoney = (float)JsonUtil.getDouble(json, "h", this.realMoney);
				this.extraData = JsonUtil.getString(json, "g", this.extraData);
				this.orderId = JsonUtil.getString(json, "a", this.orderId);
				this.payTime = JsonUtil.getInt(json, "f", this.payTime);
				this.payType = JsonUtil.getString(json, "c", this.payType);
				this.roleId = JsonUtil.getString(json, "e", this.roleId);
				this.status = JsonUtil.getInt(json, "b", this.status);
				return true;
			}
		} catch (Exception e) {
			try {
				Logger.logThrowable(e);
			} catch (Throwable ignored) {
			}
		}

		// The result is false when parsing yields null or any step throws.
		return false;
	}

	public boolean fromJson(JSONObject json) {
		if(json != null) {
			try {
				String orderId = JsonUtil.getString(json, "oid", null);
				int status = JsonUtil.getInt(json, "status", 0);
				int amount = JsonUtil.getInt(json, "amount", 0);
				String payType = JsonUtil.getString(json, "paytype", null);
				String extraData = JsonUtil.getString(json, "cdata", null);
				String roleId = JsonUtil.getString(json, "rid", null);
				int payTime = JsonUtil.getInt(json, "paytime", 0);
				float realMoney = (float)JsonUtil.getDouble(json, "realmoney", 0.0D);
				String tradeNo = JsonUtil.getString(json, "tradeno", null);
				// Fields are assigned only when both oid and paytype are present. Otherwise the
				// order keeps its old values and the method returns false, even if other keys were
				// read.
				if(orderId != null && payType != null) {
					this.setOrderId(orderId);
					this.setStatus(status);
					this.setAmount(amount);
					this.setPayType(payType);
					this.setPayTime(payTime);
					this.setExtraData(extraData);
					this.setRoleId(roleId);
					this.setRealMoney(realMoney);
					this.setTradeNo(tradeNo);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	@Override
	public long getValidTime() {
		return -1L;
	}

	@Override
	public String getCacheKey() {
		if(this.sign == null) {
			// The digested text is the fixed prefix, an underscore and the order id. A null
			// orderId is formatted as the text "null" rather than failing.
			this.sign = DigestUtil.digest(String.format("%s_%s", "0xadb7812", this.orderId));
		}

		return this.sign;
	}

	public int getStatus() {
		return this.status;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setRealMoney(float realMoney) {
		this.realMoney = realMoney;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayTime(int payTime) {
		this.payTime = payTime;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
}
