/*
 * Holds a stock name, previous close, match value and two PankouItemBean lists, one for sell and
 * one for buy, through plain accessors.
 */
package com.mivirel.app.bean;

import java.util.List;

public class TimelyOrderFormBean {


    private double preClose;
    private double match;
    private String stockName;
    /**
     * Both lists are stored and returned as the same reference, stay null until set, and get no
     * ordering here.
     */
    private List<PankouItemBean> sellPankou;
    private List<PankouItemBean> buyPankou;

    public double getMatch() {
        return match;
    }

    public void setMatch(double match) {
        this.match = match;
    }

    public double getPreClose() {
        return preClose;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public List<PankouItemBean> getBuyPankou() {
        return buyPankou;
    }

    public void setBuyPankou(List<PankouItemBean> buyPankou) {
        this.buyPankou = buyPankou;
    }

    public List<PankouItemBean> getSellPankou() {
        return sellPankou;
    }

    public void setSellPankou(List<PankouItemBean> sellPankou) {
        this.sellPankou = sellPankou;
    }
}
