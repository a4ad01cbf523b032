/*
 * Home page data: an AccountBean asset, a freeze status, and totals for recharges and withdrawals.
 */
package com.mivirel.app.bean;

public class HomeBean extends BaseBean {

	public AccountBean asset;

	public int userAccountStatus;// 账户冻结状态
	public  double totalRecharge;//累计充值
	public double totalWithdraw;//累计提现
}
