package com.mivirel.app.bean;

import java.io.Serializable;

/**
 * A trade order. status 0..9 indexes the status labels; type 1 is a buy.
 */
public class EntrustBean implements Serializable {
	private String id;
	// 委托编号
	private String entrustNo;
	// 股票名
	private String stockName;
	// 股票代码
	private String stockCode;
	// 1 买入
	private int type;
	// 委托价
	private double entrustPrice;
	// 委托数量
	private int entrustShares;
	// 成交数量
	private int businessShares;
	// 委托状态
	private int status;
	// 0 可撤单
	private int isForced;
	// 委托时间
	private long createdAt;

	public String getId() {
		return id;
	}
	public String getEntrustNo() {
		return entrustNo;
	}
	public String getStockName() {
		return stockName;
	}
	public String getStockCode() {
		return stockCode;
	}
	public int getType() {
		return type;
	}
	public double getEntrustPrice() {
		return entrustPrice;
	}
	public int getEntrustShares() {
		return entrustShares;
	}
	public int getBusinessShares() {
		return businessShares;
	}
	public int getStatus() {
		return status;
	}
	public int getIsForced() {
		return isForced;
	}
	public long getCreatedAt() {
		return createdAt;
	}
}
