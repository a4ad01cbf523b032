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
	private double price;
	// 市值
	private double totalValue;
	// 盈亏
	private double profitMoney;
	// 盈亏比例
	private double profitRate;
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
	public String getStockType() {
		return stockType;
	}
	public void setStockType(String stockType) {
		this.stockType = stockType;
	}
	public boolean isfund() {
		return isFund;
	}
	public void setFund(boolean isFund) {
		this.isFund = isFund;
	}
	public int getShares() {
		return shares;
	}
	public void setShares(int shares) {
		this.shares = shares;
	}
	public int getAvailableShares() {
		return availableShares;
	}
	public void setAvailableShares(int availableShares) {
		this.availableShares = availableShares;
	}
	public double getCostPerShare() {
		return costPerShare;
	}
	public void setCostPerShare(double costPerShare) {
		this.costPerShare = costPerShare;
	}
	public double getCurrentPrice() {
		return currentPrice;
	}
	public void setCurrentPrice(double currentPrice) {
		this.currentPrice = currentPrice;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getTotalValue() {
		return totalValue;
	}
	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}
	public double getProfitMoney() {
		return profitMoney;
	}
	public void setProfitMoney(double profitMoney) {
		this.profitMoney = profitMoney;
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
	public void setProfitRatio(double profitRatio) {
		this.profitRatio = profitRatio;
	}
	public double getAccumulatedProfitMoney() {
		return accumulatedProfitMoney;
	}
	public void setAccumulatedProfitMoney(double accumulatedProfitMoney) {
		this.accumulatedProfitMoney = accumulatedProfitMoney;
	}
	public double getProfitCostPerShare() {
		return profitCostPerShare;
	}
	public void setProfitCostPerShare(double profitCostPerShare) {
		this.profitCostPerShare = profitCostPerShare;
	}
	public boolean isCloseTrading() {
		return isCloseTrading;
	}
	public void setCloseTrading(boolean isCloseTrading) {
		this.isCloseTrading = isCloseTrading;
	}
	public boolean isInit() {
		return init;
	}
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
