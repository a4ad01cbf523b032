/*
 * Serializable holder of a long maximum and a double minimum amount, warning and close limits, a
 * monthly rate and a months string. Each field has one plain getter and setter.
 */
package com.mivirel.app.bean;

import java.io.Serializable;

public class SmartPeiziBean implements Serializable {


        /**
         * This maximum is a long while minSmartLoanMoney is a double, so comparing the two
         * promotes this value to double. Any fractional part must be dropped before the maximum is
         * set.
         */
        private long maxSmartLoanMoney;
        /**
         * Kept as a string; no parsing happens here.
         */
        private String months;
        private double warnLimit;
        private double closeLimit;
        private double monthRate;
        private double minSmartLoanMoney;

        public long getMaxSmartLoanMoney() {
            return maxSmartLoanMoney;
        }

        public void setMaxSmartLoanMoney(long maxSmartLoanMoney) {
            this.maxSmartLoanMoney = maxSmartLoanMoney;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        public double getWarnLimit() {
            return warnLimit;
        }

        public void setWarnLimit(double warnLimit) {
            this.warnLimit = warnLimit;
        }

        public double getCloseLimit() {
            return closeLimit;
        }

        public void setCloseLimit(double closeLimit) {
            this.closeLimit = closeLimit;
        }

        public double getMonthRate() {
            return monthRate;
        }

        public void setMonthRate(double monthRate) {
            this.monthRate = monthRate;
        }

        public double getMinSmartLoanMoney() {
            return minSmartLoanMoney;
        }

        public void setMinSmartLoanMoney(double minSmartLoanMoney) {
            this.minSmartLoanMoney = minSmartLoanMoney;
        }
}
