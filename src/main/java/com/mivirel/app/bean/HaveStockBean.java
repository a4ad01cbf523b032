package com.mivirel.app.bean;

/**
 * Every value, including counts and prices, is held as a string.
 */
public class HaveStockBean {

	public String code;
	public String count_ky;//可用股数
	public String income;// 浮动盈亏
	public String income_lv;//盈亏比例
	public String count_cc;//持股数
	public String name;//股票名称
	public String money_cb;//成本价
	public String money_xj;//现价
}
