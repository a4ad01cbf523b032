package com.mivirel.app.bean;

/**
 * Prices and turnover are double and fees are float. entrustAmount is a String.
 */
public class DealBean extends BaseBean {

	// 公共
	// 股票名
	public String stockName;
	// 股票代码
	public String stockCode;
	// 委托编号
	public String entrustNo;

	// 佣金
	public float commission;
	// 过户费
	public float transferFee;
	// 印花税
	public float stampTax;
	// 委托单号
	public String entrustId;
	// 委托出价
	public double entrustPrice;
	// 委托金额
	public String entrustAmount;
	public int type;
	// 成交日期
	public String dealDate;
	// 成交金额
	public double businessMoney;
	// 交易市场
	public String exchangeType;
	// 委托时间
	public String entrustDate;
	// 成交价格
	public double businessPrice;
	// 成交时间
	public String dealTime;
	// 成交状态
	public int entrustStatus;
	// 成交数量
	public int businessShares;
}
