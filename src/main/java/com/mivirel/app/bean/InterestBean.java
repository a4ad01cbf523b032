/*
 * Two double amounts, interest and freeTotalFee, read through getters.
 */
package com.mivirel.app.bean;

public class InterestBean {
	// 利息
	private double interest;
	private double freeTotalFee;

	public double getInterest() {
		return interest;
	}
	public double getFreeTotalFee() {
		return freeTotalFee;
	}
}
