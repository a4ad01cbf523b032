/*
 * Extends BaseBean with public fields bankName, tail, availableMoney, freeWithdrawMoney, perDay,
 * perTrade, canWithdraw and withdrawFeeRate.
 */
package com.mivirel.app.bean;

/**
 * 提现
 */

public class WithdrawBean  extends BaseBean {
	
	public String bankName;
	public double availableMoney;
	public String tail;
	public double freeWithdrawMoney;
	public double perDay;
	public double perTrade;
	public double canWithdraw;
	public double withdrawFeeRate;

}
