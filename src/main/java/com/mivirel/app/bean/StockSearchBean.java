package com.mivirel.app.bean;

/**
 * One row of the stock dictionary: c code, n name, s pinyin initials, t type ("2" = fund).
 */
public class StockSearchBean {
	public String c;
	public String n;
	public String s;
	public String t;
	// 是否自选
	private boolean isZixuan;

	public String getC() {
		return c;
	}
	public void setC(String c) {
		this.c = c;
	}
	public String getN() {
		return n;
	}
	public void setN(String n) {
		this.n = n;
	}
	public String getS() {
		return s;
	}
	public void setS(String s) {
		this.s = s;
	}
	public String getT() {
		return t;
	}
	public void setT(String t) {
		this.t = t;
	}
	public boolean isZixuan() {
		return isZixuan;
	}
	public void setZixuan(boolean isZixuan) {
		this.isZixuan = isZixuan;
	}
}
