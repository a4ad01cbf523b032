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
	public double getVolume() {
		return volume;
	}
	public void setVolume(double volume) {
		this.volume = volume;
	}
	public double getExchange() {
		return exchange;
	}
	public void setExchange(double exchange) {
		this.exchange = exchange;
	}
	public double getOpen() {
		return open;
	}
	public void setOpen(double open) {
		this.open = open;
	}
	public double getPreClose() {
		return preClose;
	}
	public void setPreClose(double preClose) {
		this.preClose = preClose;
	}
	public double getHigh() {
		return high;
	}
	public void setHigh(double high) {
		this.high = high;
	}
	public double getLow() {
		return low;
	}
	public void setLow(double low) {
		this.low = low;
	}
}
