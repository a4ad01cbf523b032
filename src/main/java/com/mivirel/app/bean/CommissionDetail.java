/*
 * Serializable record of one commission entry, with share and total amounts, a type code, a
 * content type and a creation-time string. getTypeString maps the type code to one of three fixed
 * labels.
 */
package com.mivirel.app.bean;

import java.io.Serializable;

public class CommissionDetail implements Serializable {
	private double shareAmount;
	private double totalAmount;
	private int type;
	/**
	 * Defaults to 2, but the only constructor always overwrites it with the value passed in.
	 */
	private int contentType = 2;
	
	
	public CommissionDetail(String createAt, int contentType) {
		super();
		this.createdAt = createAt;
		this.contentType = contentType;
	}
	private static String[] typeStrings = { "未知状态", "配资", "股票交易" };
	private String createdAt;

	public double getShareAmount() {
		return shareAmount;
	}

	public void setShareAmount(double shareAmount) {
		this.shareAmount = shareAmount;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getTypeString() {
		// Unlike the guarded lookups in other beans, there is no try here: a type outside 0..2
		// throws ArrayIndexOutOfBoundsException to the caller.
		return typeStrings[type];
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createAt) {
		this.createdAt = createAt;
	}
	
}
