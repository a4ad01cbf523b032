/*
 * Public-field pair of a name and a stockCode string.
 */
package com.mivirel.app.bean;

/**
 * 股票名称与代码
 */

public class StockNameCode {

	public String name;
	public String stockCode;
}
