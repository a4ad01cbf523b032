/*
 * Serializable holder of commission totals for overall, current day, current week and current
 * month. It also keeps a list of CommissionDetail entries and a page number, all exposed through
 * plain getters and setters.
 */
package com.mivirel.app.bean;

import java.io.Serializable;
import java.util.List;

public class PartnerBean  implements Serializable {
	private double totalMoney;
	private double currDayTotalMoney;
	private double currWeekTotalMoney;
	private double currMonthTotalMoney;
	/**
	 * Stored and returned as the same list reference, so changes a caller makes to that list are
	 * visible through this bean; null until set.
	 */
	private List<CommissionDetail> commissionDetails;
	/**
	 * Plain int with default 0; no method here changes it except its setter.
	 */
	private int page;
	public double getCurrWeekTotalMoney() {
		return currWeekTotalMoney;
	}
	public void setCurrWeekTotalMoney(double currWeekTotalMoney) {
		this.currWeekTotalMoney = currWeekTotalMoney;
	}

	public double getCurrMonthTotalMoney() {
		return currMonthTotalMoney;
	}
	public void setCurrMonthTotalMoney(double currMonthTotalMoney) {
		this.currMonthTotalMoney = currMonthTotalMoney;
	}
	public double getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}
	public List<CommissionDetail> getCommissionDetails() {
		return commissionDetails;
	}
	public void setCommissionDetails(List<CommissionDetail> commissionDetails) {
		this.commissionDetails = commissionDetails;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public double getCurrDayTotalMoney() {
		return currDayTotalMoney;
	}
	public void setCurrDayTotalMoney(double currDayTotalMoney) {
		this.currDayTotalMoney = currDayTotalMoney;
	}
	
  
}
