package net.quavavel.android;

/**
 * The logged-in user as the login response gives it.
 */
public class UserInfo {
	private String openId;
	private String sign;
	private int timestamp;

	public String getOpenId() {
		return this.openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
}
