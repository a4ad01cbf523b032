/*
 * Holds one fund-movement record and turns its numeric codes into display labels. The raw codes
 * for trade type, transfer status and review status are set from outside. getTypeString,
 * getstatusString and getconStatus each look their code up in a fixed label array. When the index
 * is out of range they fall back to a default label. The server-supplied text fields and the red
 * flag are stored separately and are not touched by these lookups.
 */
package com.mivirel.app.bean;

public class CapitalBean {
	// 操作时间
	private long createdAt;
	// 操作类型（0-未知，1-充值，2-提现）
	private int tradeType;
	// 操作类型
	private String tradeTypeStr;
	// 金额
	private double money;
	// 状态
	private String statusStr;
	// 转账状态
	private int tradeStatus;
	// 卡名称
	private String bankName;
	// 卡号
	private String bankCardTailNumber;
	// 出金审核状态
	private int confirmStatus;

	private String[] types = new String[] { "未知操作", "充值", "提现" };
	/**
	 * Seven labels cover codes 0 to 6: codes 3 and 5 share the in-progress label, and codes 1 and
	 * 6 share the success label.
	 */
	private String[] status = new String[] { "未知操作", "成功", "失败", "交易中", "部分成功",
			"交易中", "成功" };
	/**
	 * Eight labels cover confirmStatus codes 0 to 7.
	 */
	private String[] constatus = new String[] {"未审核", "审核成功", "已到账", "审核失败",
			"代收失败","代付失败","打款失败","取消提现"};
	private boolean red;

	public int getTradeType() {
		return tradeType;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public int getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(int tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCardTailNumber() {
		return bankCardTailNumber;
	}

	public void setBankCardTailNumber(String bankCardTailNumber) {
		this.bankCardTailNumber = bankCardTailNumber;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}

	public void setConfirmStatus(int confirmStatus) {
		this.confirmStatus = confirmStatus;
	}

	/**
	 * An index outside 0..2, such as 3 or -1, throws inside the try and leaves the default; for
	 * example, tradeType 2 yields the withdraw label.
	 */
	public String getTypeString() {
		String string = "未知操作";
		try {
			string = types[tradeType];
		} catch (Exception e) {

		}

		return string;
	}

	/**
	 * The fallback here is "未知状态" rather than the "未知操作" used for the type; tradeStatus 7 or any
	 * negative value gets this fallback.
	 */
	public String getstatusString() {
		String string = "未知状态";
		try {
			string = status[tradeStatus];
		} catch (Exception e) {

		}
		return string;
	}
	
	public String getconStatus(){
		String string ="未知状态";
		try {
			string = constatus[confirmStatus];
		} catch (Exception e) {

		}
		return string;
	}

	public String getTradeTypeStr() {
		return tradeTypeStr;
	}

	public void setTradeTypeStr(String tradeTypeStr) {
		this.tradeTypeStr = tradeTypeStr;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public boolean isRed() {
		return red;
	}

	public void setRed(boolean red) {
		this.red = red;
	}
}
