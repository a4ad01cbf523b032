/*
 * Public fields for total loan money, borrowMoney, a nick and loanUserAmount.
 */
package com.mivirel.app.bean;

public class UnLoginBean {
	public double totalLoanMoney;
	public double borrowMoney;
	public String nick;
	public int loanUserAmount;
}
