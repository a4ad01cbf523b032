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
	public String getName() {
		return name;
	}
	public double getMatch() {
		return match;
	}
	public double getSubMatch() {
		return subMatch;
	}
	public double getChg() {
		return chg;
	}
	public int getStatus() {
		return status;
	}
	public String getInfoType() {
		return infoType;
	}
}
