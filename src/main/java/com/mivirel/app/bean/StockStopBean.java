/*
 * Public string fields for name, code, money, count and status.
 */
package com.mivirel.app.bean;

public class StockStopBean {
	public String name;
	public String code;

	public String money;
	public String count;
	public String status;
}
