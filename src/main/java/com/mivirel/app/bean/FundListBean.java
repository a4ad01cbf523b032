/*
 * One fund list row with beta, rank, code, name and discount premium rate.
 */
package com.mivirel.app.bean;

public class FundListBean<T> extends BaseBean {

	public String beta;
	public String rank;
	public String fundCode;
	public double discountPremiumRate;
	public String fundName;
}
