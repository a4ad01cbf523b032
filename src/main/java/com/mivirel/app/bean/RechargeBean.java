/*
 * Serializable BaseData subclass with public fields for bankName, cell, three int limits, amount
 * and endNumber.
 */
package com.mivirel.app.bean;

import java.io.Serializable;

public class RechargeBean extends BaseData implements Serializable{

	public String bankName;

	public String cell;

	public int maxLimitPerDay;

	public int maxLimitPerTime;

	public int minRechargeLimit;

	public double amount;

	public String endNumber;
}
