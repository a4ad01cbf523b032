/*
 * Serializable holder of one stock's position and quote fields, mostly read-only after parsing.
 * Five setters (current price, profit rate, init, status, infoType) let later code overwrite those
 * values in place, for example when fresh quote data is merged into an existing entry.
 */
package com.mivirel.app.bean;

import java.io.Serializable;

/**
 * A held, favourite or detailed stock. type and infoType "2" mean a fund.
 */
public class StockBean implements Serializable {
	// 股票名
	private String stockName;
	// 股票代码
	private String stockCode;
	// 类型
	private String type;
	/**
	 * A string kept beside type; the class does not relate the two.
	 */
	private String stockType;
	// 是否基金
	private boolean isFund;
	// 持股数
	private int shares;
	// 可卖股数
	private int availableShares;
	// 成本价
	private double costPerShare;
	// 现价
	private double currentPrice;
	/**
	 * Separate from currentPrice; only currentPrice has a setter, so price keeps its parsed value.
	 */
	private double price;
	// 市值
	private double totalValue;
	// 盈亏
	private double profitMoney;
	// 盈亏比例
	private double profitRate;
	/**
	 * Separate from profitRate; only profitRate can be overwritten after parsing.
	 */
	private double profitRatio;
	// 累计盈亏
	private double accumulatedProfitMoney;
	private double profitCostPerShare;
	// 停牌
	private boolean isCloseTrading;
	// 行情已合并
	private boolean init;
	// 0 交易中
	private int status;
	private String infoType;

	public String getStockName() {
		return stockName;
	}
	public String getStockCode() {
		return stockCode;
	}
	public String getType() {
		return type;
	}
	public String getStockType() {
		return stockType;
	}
	/**
	 * Lower-case f in the name; it returns the isFund field.
	 */
	public boolean isfund() {
		return isFund;
	}
	public int getShares() {
		return shares;
	}
	public int getAvailableShares() {
		return availableShares;
	}
	public double getCostPerShare() {
		return costPerShare;
	}
	public double getCurrentPrice() {
		return currentPrice;
	}
	/**
	 * Overwrites the parsed price, so getCurrentPrice returns the last value set.
	 */
	public void setCurrentPrice(double currentPrice) {
		this.currentPrice = currentPrice;
	}
	public double getPrice() {
		return price;
	}
	public double getTotalValue() {
		return totalValue;
	}
	public double getProfitMoney() {
		return profitMoney;
	}
	public double getProfitRate() {
		return profitRate;
	}
	public void setProfitRate(double profitRate) {
		this.profitRate = profitRate;
	}
	public double getProfitRatio() {
		return profitRatio;
	}
	public double getAccumulatedProfitMoney() {
		return accumulatedProfitMoney;
	}
	public double getProfitCostPerShare() {
		return profitCostPerShare;
	}
	public boolean isCloseTrading() {
		return isCloseTrading;
	}
	public boolean isInit() {
		return init;
	}
	/**
	 * Marks the entry after merging; getters return the same fields whether it is true or false.
	 */
	public void setInit(boolean init) {
		this.init = init;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getInfoType() {
		return infoType;
	}
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
}
