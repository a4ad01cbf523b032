package com.mivirel.app.bean;

/**
 * totalAsset and borrowMoney are double; every other figure here is float.
 */
public class AccountBean {
	// 日盈亏
	public float profitMoney;
	// 股票市值
	public float stockValue;
	//可用资金
	public float availableMoney;
	//冻结资金
	public float frozenMoney;
	//总资产
	public double totalAsset;
	//日盈亏比率
	public float profitRate;
	//借款金额
	public double borrowMoney;
}
