/*
 * Four read-only string fields, including the stock name, code and entrustAmount.
 */
package com.mivirel.app.bean;

public class BuyPageBean {
	private String stockName;
	private String stockCode;
	private String type;
	// 可用金额
	private String entrustAmount;

	public String getStockName() {
		return stockName;
	}
	public String getStockCode() {
		return stockCode;
	}
	public String getType() {
		return type;
	}
	public String getEntrustAmount() {
		return entrustAmount;
	}
}
