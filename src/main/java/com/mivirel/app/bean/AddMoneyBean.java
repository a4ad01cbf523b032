/*
 * Holds the figures for a top-up request: total safe money, total asset, a warning line, the money
 * still owed, a close-out safe amount and the list of stocks to sell. Every value has a plain
 * getter and setter with no checks. Unset numbers read as zero and the list reads as null.
 */
package com.mivirel.app.bean;

import java.util.List;

public class AddMoneyBean {

	
	private float totalSafeMoney;
	/**
	 * 获取 总安全资金
	 * 
	 * @return
	 */
	public float getTotalSafeMoney() {
		return totalSafeMoney;
	}

	/**
	 * 设置 总安全资金
	 */
	public void setTotalSafeMoney(float totalSafeMoney) {
		this.totalSafeMoney = totalSafeMoney;
	}
	
	private double asset;
	
	/**
	 * 获取 总资产
	 * @return
	 */
	public double getAsset() {
		return asset;
	}

	public void setAsset(double asset) {
		this.asset = asset;
	}
	private double warnLine;

	public double getWarnLine() {
		return warnLine;
	}

	public void setWarnLine(double warnLine) {
		this.warnLine = warnLine;
	}
	private float debtMoney;
	/**
	 * 需补资金
	 * 
	 * @return
	 */
	public float getDebtMoney() {
		return debtMoney;
	}

	public void setDebtMoney(float debtMoney) {
		this.debtMoney = debtMoney;
	}

	private float closeSafeMoney;

	public float getCloseSafeMoney() {
		return closeSafeMoney;
	}

	public void setCloseSafeMoney(float closeSafeMoney) {
		this.closeSafeMoney = closeSafeMoney;
	}

	

	//需要卖掉的股票
	private List<StockBean> closeList;

	public List<StockBean> getCloseList() {
		return closeList;
	}

	/**
	 * The caller's list reference is stored as it is, so later changes to that list show through
	 * getCloseList.
	 */
	public void setCloseList(List<StockBean> closeList) {
		this.closeList = closeList;
	}

}
