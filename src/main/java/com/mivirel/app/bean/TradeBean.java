/*
 * Public fields for a stock name, number, position money, income and scale.
 */
package com.mivirel.app.bean;

public class TradeBean {

	 public String stockName;
	 public String stockNumber;
	 public String positionMoney;
	 public double incomeMoney;
	 public double scale;
}
