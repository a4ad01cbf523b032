/*
 * One point of a fund's trend: trade time and its text, averages and shares.
 */
package com.mivirel.app.bean;

public class FundLineBean {

	public String tradeAt;
	public String tradeAtStr;
	public double lastMonthAvgAmount;
	public double lastMonthAvgDisPreRate;
	public double fundShares;
}
