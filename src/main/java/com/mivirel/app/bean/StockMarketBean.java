/*
 * Nine read-only double quote figures; match, subMatch and chg share their names with the fields
 * of FaviruteStock.
 */
package com.mivirel.app.bean;

public class StockMarketBean {
	private double match;
	private double subMatch;
	private double chg;
	private double volume;
	private double exchange;
	private double open;
	private double preClose;
	private double high;
	private double low;

	public double getMatch() {
		return match;
	}
	public double getSubMatch() {
		return subMatch;
	}
	public double getChg() {
		return chg;
	}
	public double getVolume() {
		return volume;
	}
	public double getExchange() {
		return exchange;
	}
	public double getOpen() {
		return open;
	}
	public double getPreClose() {
		return preClose;
	}
	public double getHigh() {
		return high;
	}
	public double getLow() {
		return low;
	}
}
