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
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getEntrustAmount() {
		return entrustAmount;
	}
	public void setEntrustAmount(String entrustAmount) {
		this.entrustAmount = entrustAmount;
	}
}
