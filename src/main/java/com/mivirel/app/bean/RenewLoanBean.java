/*
 * Serializable holder of loanId, defaultMonth and deadline strings, four money amounts, a tip list
 * and one nested RenewLoanBean, all through plain accessors.
 */
package com.mivirel.app.bean;

import java.io.Serializable;
import java.util.List;

public class RenewLoanBean implements Serializable{
    private String loanId;
    private String defaultMonth;
    private String deadline;
    private double availableMoney;
    private double borrowMoney;
    private double margin;
    /**
     * Stored by reference; the getter returns the same list the setter received.
     */
    private List<String> tips;
    /**
     * A plain double that is not derived from availableMoney, borrowMoney or margin, so a caller
     * must set it.
     */
    private double diffMoney;
    /**
     * Holds another instance of this same class, so the data can nest one or more levels deep. The
     * chain ends at a null field, and serialization walks every nested level.
     */
    private RenewLoanBean renewLoan;

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }
    public String getDefaultMonth() {
        return defaultMonth;
    }

    public void setDefaultMonth(String defaultMonth) {
        this.defaultMonth = defaultMonth;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public double getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(double availableMoney) {
        this.availableMoney = availableMoney;
    }

    public double getBorrowMoney() {
        return borrowMoney;
    }

    public void setBorrowMoney(double borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public RenewLoanBean getRenewLoan() {
        return renewLoan;
    }

    public void setRenewLoan(RenewLoanBean renewLoan) {
        this.renewLoan = renewLoan;
    }

    public double getDiffMoney() {
        return diffMoney;
    }

    public void setDiffMoney(double diffMoney) {
        this.diffMoney = diffMoney;
    }
}
