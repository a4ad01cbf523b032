/*
 * Read-only repayment figures; needRechargeMoney is a float while the other amounts are doubles.
 */
package com.mivirel.app.bean;

/**
 * tip holds the dialog lines joined by "~".
 */
public class RepaymentBean {
	/**
	 * Split on "~" to get the lines, so "a~b" yields two lines.
	 */
	private String tip;
	// 需充值金额
	private float needRechargeMoney;
	// 待还金额
	private double waitRepaymentMoney;
	// 借款金额
	private double borrowMoney;
	// 实际还款
	private double actualRepaymentMoney;
	// 累计罚息
	private double accumulatedPenaltyInterest;

	public String getTip() {
		return tip;
	}
	public float getNeedRechargeMoney() {
		return needRechargeMoney;
	}
	public double getWaitRepaymentMoney() {
		return waitRepaymentMoney;
	}
	public double getBorrowMoney() {
		return borrowMoney;
	}
	public double getActualRepaymentMoney() {
		return actualRepaymentMoney;
	}
	public double getAccumulatedPenaltyInterest() {
		return accumulatedPenaltyInterest;
	}
}
