/*
 * Public string fields for day, money and time.
 */
package com.mivirel.app.bean;

public class WarningBean {
	public String day;
	public String money;
	public String time;
}
