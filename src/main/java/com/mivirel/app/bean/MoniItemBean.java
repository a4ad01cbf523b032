/*
 * Public-field holder for a trade start time string and two double rates.
 */
package com.mivirel.app.bean;

public class MoniItemBean {
    public String tradeStartAt;
    public double incomeRate;
    public double discountPremiumRate;

}
