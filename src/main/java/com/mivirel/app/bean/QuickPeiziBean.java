/*
 * Serializable settings holder for warnLimit and closeLimit, maxRechargeLoanBorrowMoney and
 * minRechargeLoanMargin, a months string, a tip string, a two-level map of Lever entries and one
 * LoansDetailBean. Every field is set and read through plain accessors with no checks. The nested
 * Lever class holds one option's int lever value, float rate and hot flag.
 */
package com.mivirel.app.bean;

import java.io.Serializable;
import java.util.Map;

public class QuickPeiziBean implements Serializable {

        private double warnLimit;
        private double closeLimit;
        private double maxRechargeLoanBorrowMoney;
        private double minRechargeLoanMargin;
        private String months;
        private String freeInterestTip;
        /**
         * The outer key is a Long and the inner key an Integer, and each inner map yields Lever
         * objects. A lookup needs both keys and gets null when either level lacks the key or the
         * field itself is unset.
         */
        private Map<Long, Map<Integer, Lever>> levers;
        private LoansDetailBean loan;

    public String getFreeInterestTip() {
        return freeInterestTip;
    }

    public void setFreeInterestTip(String freeInterestTip) {
        this.freeInterestTip = freeInterestTip;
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

        public double getMaxRechargeLoanBorrowMoney() {
            return maxRechargeLoanBorrowMoney;
        }

        public void setMaxRechargeLoanBorrowMoney(double maxRechargeLoanBorrowMoney) {
            this.maxRechargeLoanBorrowMoney = maxRechargeLoanBorrowMoney;
        }

        public double getMinRechargeLoanMargin() {
            return minRechargeLoanMargin;
        }

        public void setMinRechargeLoanMargin(double minRechargeLoanMargin) {
            this.minRechargeLoanMargin = minRechargeLoanMargin;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        public Map<Long, Map<Integer, Lever>> getLevers() {
            return levers;
        }

        public void setLevers(Map<Long, Map<Integer, Lever>> levers) {
            this.levers = levers;
        }

        public LoansDetailBean getLoan() {
            return loan;
        }

        public void setLoan(LoansDetailBean loan) {
            this.loan = loan;
        }

    /**
     * A non-static inner class, so each Lever keeps a reference to an enclosing QuickPeiziBean and
     * must be created through an outer instance. Serializing a Lever also serializes that outer
     * object.
     */
    public class Lever implements Serializable{

            private int lever;
            private float rate;
            private boolean isHot;

            public float getRate() {
                return rate;
            }

            public void setRate(float rate) {
                this.rate = rate;
            }

            public boolean isHot() {
                return isHot;
            }

            /**
             * setHot and isHot form the accessor pair for the isHot field.
             */
            public void setHot(boolean hot) {
                isHot = hot;
            }

            public int getLever() {
                return lever;
            }

            public void setLever(int lever) {
                this.lever = lever;
            }
        }
    }
