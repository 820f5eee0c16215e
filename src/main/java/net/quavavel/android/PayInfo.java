/*
 * A plain holder of recharge values. Only amount, money and description have setters, so the rest
 * keep Java's defaults: null for the strings, false for singlePay, 0 for minFee and serviceType.
 */
package net.quavavel.android;

/**
 * One recharge: what recharge sends to the pay page. Values the app doesn't set stay empty.
 */
public class PayInfo {
	/**
	 * For ad removal, UserManager sets amount to 1 and money to 3. The 3 is also the sum it adds
	 * to the user's payedMoney.
	 */
	private int amount;
	private int money;
	private String description;
	private String serverId;
	private String areaId;
	private String customData;
	private String roleId;
	private String roleName;
	private String roleGrade;
	private boolean singlePay;
	private int minFee;
	private int serviceType;
	private String tradeNo;

	public int getAmount() {
		return this.amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMoney() {
		return this.money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getServerId() {
		return this.serverId;
	}

	public String getAreaId() {
		return this.areaId;
	}

	public String getCustomData() {
		return this.customData;
	}

	public String getRoleId() {
		return this.roleId;
	}

	public String getRoleName() {
		return this.roleName;
	}

	public String getRoleGrade() {
		return this.roleGrade;
	}

	public boolean isSinglePay() {
		return this.singlePay;
	}

	public int getMinFee() {
		return this.minFee;
	}

	public int getServiceType() {
		return this.serviceType;
	}

	public String getTradeNo() {
		return this.tradeNo;
	}
}
