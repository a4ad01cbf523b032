/*
 * Serializable summary of loans: warning and close-out lines, a has-loan flag, total margin, total
 * borrowed money, loan count, overall money and a list of LoansDetailBean records. Every field has
 * a plain getter and setter. Nothing here keeps hasLoan, totalLoanCount or the totals consistent
 * with the list, so callers depend on the values exactly as set.
 */
package com.mivirel.app.bean;

import java.io.Serializable;
import java.util.List;

public class LoansBean implements Serializable{
	private double warnLine;
	
	private double closeOutLine;
	
	private boolean hasLoan;
	
	private double totalMargin;
	
	private double totalBorrowMoney;
	
	private int totalLoanCount;
	
	/**
	 * The caller's list is stored by reference and is null until setLoans is called.
	 */
	private List<LoansDetailBean> loans;
	
	private double totalMoney;
	
	public double getWarnLine() {
		return warnLine;
	}
	public void setWarnLine(double warnLine) {
		this.warnLine = warnLine;
	}
	public double getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}
	public double getCloseOutLine() {
		return closeOutLine;
	}
	public void setCloseOutLine(double closeOutLine) {
		this.closeOutLine = closeOutLine;
	}
	public boolean isHasLoan() {
		return hasLoan;
	}
	public void setHasLoan(boolean hasLoan) {
		this.hasLoan = hasLoan;
	}
	public double getTotalMargin() {
		return totalMargin;
	}
	public void setTotalMargin(double totalMargin) {
		this.totalMargin = totalMargin;
	}
	public double getTotalBorrowMoney() {
		return totalBorrowMoney;
	}
	public void setTotalBorrowMoney(double totalBorrowMoney) {
		this.totalBorrowMoney = totalBorrowMoney;
	}
	public int getTotalLoanCount() {
		return totalLoanCount;
	}
	public void setTotalLoanCount(int totalLoanCount) {
		this.totalLoanCount = totalLoanCount;
	}
	public List<LoansDetailBean> getLoans() {
		return loans;
	}
	public void setLoans(List<LoansDetailBean> loans) {
		this.loans = loans;
	}
	
	
	

}
