/*
 * Serializable record of one loan: id, combined rate, borrowed and repayable money, fees, margin,
 * interest-start and planned-repayment times, type, status and days left to repay. getStatusString
 * and getString turn the status and type codes into display labels through fixed tables. They
 * return a default label when a code falls outside its table.
 */
package com.mivirel.app.bean;

import java.io.Serializable;

public class LoansDetailBean implements Serializable {
	private String id;
	private double combinedRate;
	private double borrowMoney;
	private double shouldRepaymentMoney;
	private double totalFee;
	private double margin;
	private long interestStartAt;
	private long plannedRepaymentAt;

	private int type;
	/**
	 * Fourteen labels cover status codes 0 to 13, and several codes share a label; for example,
	 * codes 3, 5, 6, 7 and 12 all read as trading.
	 */
	private static String[] stateStrings = new String[] { "待充值", "筹款中", "筹款失败",
			"交易中", "已还款", "交易中", "交易中", "交易中", "逾期", "已还款", "坏帐", "逾期", "交易中",
			"逾期" };
	/**
	 * Parallel to stateStrings and the same length; only codes 5 and 11 differ, each adding a
	 * renewal-requested note.
	 */
	private static String[] stateDetailStrings = new String[] { "待充值", "筹款中",
			"筹款失败", "交易中", "已还款", "交易中(已申请续借)", "交易中", "交易中", "逾期", "已还款", "坏帐",
			"逾期(已申请续借)", "交易中", "逾期" };
	/**
	 * Four labels cover type codes 0 to 3, and codes 0 and 1 share a label; as an instance field
	 * this array is serialized with each object, unlike the two static tables.
	 */
	private String[] typeStrings = new String[] { "随充随配", "随充随配", "智能增配",
			"续借" };

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getCombinedRate() {
		return combinedRate;
	}

	public void setCombinedRate(double combinedRate) {
		this.combinedRate = combinedRate;
	}

	public double getBorrowMoney() {
		return borrowMoney;
	}

	public void setBorrowMoney(double borrowMoney) {
		this.borrowMoney = borrowMoney;
	}

	public double getShouldRepaymentMoney() {
		return shouldRepaymentMoney;
	}

	public void setShouldRepaymentMoney(double shouldRepaymentMoney) {
		this.shouldRepaymentMoney = shouldRepaymentMoney;
	}

	public double getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}

	public double getMargin() {
		return margin;
	}

	public void setMargin(double margin) {
		this.margin = margin;
	}

	public long getInterestStartAt() {
		return interestStartAt;
	}

	public void setInterestStartAt(long interestStartAt) {
		this.interestStartAt = interestStartAt;
	}

	public long getPlannedRepaymentAt() {
		return plannedRepaymentAt;
	}

	public void setPlannedRepaymentAt(long plannedRepaymentAt) {
		this.plannedRepaymentAt = plannedRepaymentAt;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Status 5 gives the detailed renewal label when isDetail is true and the plain trading label
	 * otherwise; a status of 14 or above, or below 0, throws inside the try and keeps the default.
	 */
	public String getStatusString(boolean isDetail) {
		String string = "未知状态";
		try {
			string = isDetail ? stateDetailStrings[status] : stateStrings[status];
		} catch (Exception e) {

		}
		return string;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	/**
	 * A type outside 0..3 keeps the unknown-type default instead of throwing.
	 */
	public String getString() {
		String string = "未知交易类型";
		try {
			string = typeStrings[type];
		} catch (Exception e) {

		}
		return string;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLeftRepaymentDays() {
		return leftRepaymentDays;
	}

	public void setLeftRepaymentDays(int leftRepaymentDays) {
		this.leftRepaymentDays = leftRepaymentDays;
	}

	/**
	 * Declared after the accessors that use it; its default of 0 maps to the first label in both
	 * state tables.
	 */
	private int status;

	private int leftRepaymentDays;
}
