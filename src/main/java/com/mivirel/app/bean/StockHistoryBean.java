/*
 * Mutable local record of a viewed stock; every field has a setter, so rows are built field by
 * field rather than parsed as a whole.
 */
package com.mivirel.app.bean;

/**
 * A stock looked at before; kept in the local database only.
 */
public class StockHistoryBean {
	private String code;
	private String name;
	private String shorts;
	private String type;
	private String t;
	private boolean isZixuan;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getShorts() {
		return shorts;
	}
	public void setShorts(String shorts) {
		this.shorts = shorts;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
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
	/**
	 * The setter drops the "is", so the property reads as zixuan.
	 */
	public void setZixuan(boolean isZixuan) {
		this.isZixuan = isZixuan;
	}
}
