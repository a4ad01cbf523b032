/*
 * Holds the one entrustId string from an order reply.
 */
package com.mivirel.app.bean;

public class OrderResultBean {
	// 委托单号
	private String entrustId;

	public String getEntrustId() {
		return entrustId;
	}
}
