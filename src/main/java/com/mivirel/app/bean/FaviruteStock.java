package com.mivirel.app.bean;

/**
 * A quote of a favourite stock or an index. chg is a percentage.
 */
public class FaviruteStock {
	private String stockCode;
	private String name;
	// 现价
	private double match;
	// 涨跌额
	private double subMatch;
	// 涨跌幅
	private double chg;
	private int status;
	private String infoType;

	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getMatch() {
		return match;
	}
	public void setMatch(double match) {
		this.match = match;
	}
	public double getSubMatch() {
		return subMatch;
	}
	public void setSubMatch(double subMatch) {
		this.subMatch = subMatch;
	}
	public double getChg() {
		return chg;
	}
	public void setChg(double chg) {
		this.chg = chg;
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
