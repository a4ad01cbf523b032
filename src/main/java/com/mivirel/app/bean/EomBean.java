/*
 * Carries one stock's intraday data for a trading day: adjustment factor, previous close, trading
 * day string, info type, stock code, status, market attributes and a list of time-point entries.
 * Every value goes through plain accessors. getDate is the only derived value; it passes the
 * stored trading day through DataFormatUtils. Here infoType is a double, unlike the String
 * infoType in EodBean.
 */
package com.mivirel.app.bean;

import com.mivirel.app.utils.DataFormatUtils;

import java.util.ArrayList;

public class EomBean {
	// 复权因子
	private double adjFactor;
	// 昨日收盘
	private double preClose;
	// 交易日
	private String tradingDay;
	//信息类型
	private double infoType;
	//股票代码
	private String stockCode;
	//交易状态
	private int status;
	//市场属性
	private StockMarketBean stockMarket;
	/**
	 * Typed as ArrayList rather than List, so setTimelyList accepts only an ArrayList; it stays
	 * null until set.
	 */
	private  ArrayList<TimesEntity> timelyList;
	
	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public double getAdjFactor() {
		return adjFactor;
	}

	public void setAdjFactor(double adjFactor) {
		this.adjFactor = adjFactor;
	}

	public double getPreClose() {
		return preClose;
	}

	public void setPreClose(double preClose) {
		this.preClose = preClose;
	}

	public ArrayList<TimesEntity> getTimelyList() {
		return timelyList;
	}

	public void setTimelyList(ArrayList<TimesEntity> timelyList) {
		this.timelyList = timelyList;
	}

	public String getTradingDay() {
		return tradingDay;
	}
	/**
	 * Adds nothing of its own: it returns whatever compactDateToDash produces for tradingDay,
	 * including when tradingDay was never set.
	 */
	public String getDate() {
		return DataFormatUtils.compactDateToDash(tradingDay);
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public StockMarketBean getStockMarket() {
		return stockMarket;
	}

	public void setStockMarket(StockMarketBean stockMarket) {
		this.stockMarket = stockMarket;
	}

	public double getInfoType() {
		return infoType;
	}

	public void setInfoType(double infoType) {
		this.infoType = infoType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	
}
