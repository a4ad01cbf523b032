/*
 * Mutable record of one trading period: a date string, raw and adjusted open, high, low and close
 * prices, previous close, volume, four raw and four adjusted moving averages, a rate and a change
 * flag. Values arrive through the six-argument constructor or one setter per field. Nothing is
 * computed from other fields, except that getDate runs tradeDt through DataFormatUtils on each
 * call. The adjusted and raw sets are independent, so filling one leaves the other at 0.0.
 */
package com.mivirel.app.bean;

import com.mivirel.app.utils.DataFormatUtils;

public class OHLCEntity{

    /**
     * Stored as given; getDate hands it to DataFormatUtils.compactDateToDash on every call rather
     * than caching a result.
     */
    private String tradeDt;
    private double rate;
    private double adjOpen;
    private double adjClose;
    private double adjHigh;
    private double adjLow;
    /**
     * These four raw averages and the four adjusted ones below are only stored; no code in this
     * class fills them from the price fields.
     */
    private double avgFive;
    private double avgTen;
    private double avgTwenty;
    private double avgThirty;

    private double adjAvgFive;
    private double adjAvgTen;
    private double adjAvgTwenty;
    private double adjAvgThirty;
    private double high;
    private double open;//构造函数的入参
    private double low;
    private double close;
    private double preClose;
    private double volume;

    /**
     * Stays false after the no-argument constructor and is set true by the six-argument one;
     * setCanChange can change it either way afterwards.
     */
    private boolean canChange;//价格是否变动

    public OHLCEntity() {
    }

    /**
     * Fills only the raw price and volume fields; tradeDt stays null, and every adjusted, average
     * and rate field stays 0.0 until set. Example: new OHLCEntity(10.8, 10.2, 10.0, 10.5, 10.1,
     * 5000) leaves getAdjClose() at 0.0 and isCanChange() true.
     */
    public OHLCEntity(double high, double open, double low, double close, double preClose, double volume) {
        this.high = high;
        this.open = open;
        this.low = low;
        this.close = close;
        this.preClose = preClose;
        this.volume = volume;
        this.canChange = true;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public String getTradeDt() {
        return tradeDt;
    }

    public void setTradeDt(String tradeDt) {
        this.tradeDt = tradeDt;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * Formats afresh on each call, so a later setTradeDt shows up at once; with tradeDt never set,
     * the value passed to the formatter is null.
     */
    public String getDate() {
        return DataFormatUtils.compactDateToDash(tradeDt);
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getAdjOpen() {
        return adjOpen;
    }

    public void setAdjOpen(double adjOpen) {
        this.adjOpen = adjOpen;
    }

    public double getAdjClose() {
        return adjClose;
    }

    public void setAdjClose(double adjClose) {
        this.adjClose = adjClose;
    }

    public double getAdjHigh() {
        return adjHigh;
    }

    public void setAdjHigh(double adjHigh) {
        this.adjHigh = adjHigh;
    }

    public double getAdjLow() {
        return adjLow;
    }

    public void setAdjLow(double adjLow) {
        this.adjLow = adjLow;
    }

    public double getAvgFive() {
        return avgFive;
    }

    public void setAvgFive(double avgFive) {
        this.avgFive = avgFive;
    }

    public double getAvgTen() {
        return avgTen;
    }

    public void setAvgTen(double avgTen) {
        this.avgTen = avgTen;
    }

    public double getAvgTwenty() {
        return avgTwenty;
    }

    public void setAvgTwenty(double avgTwenty) {
        this.avgTwenty = avgTwenty;
    }

    public double getAvgThirty() {
        return avgThirty;
    }

    public void setAvgThirty(double avgThirty) {
        this.avgThirty = avgThirty;
    }

    public double getAdjAvgFive() {
        return adjAvgFive;
    }

    public void setAdjAvgFive(double adjAvgFive) {
        this.adjAvgFive = adjAvgFive;
    }

    public double getAdjAvgTen() {
        return adjAvgTen;
    }

    public void setAdjAvgTen(double adjAvgTen) {
        this.adjAvgTen = adjAvgTen;
    }

    public double getAdjAvgTwenty() {
        return adjAvgTwenty;
    }

    public void setAdjAvgTwenty(double adjAvgTwenty) {
        this.adjAvgTwenty = adjAvgTwenty;
    }

    public double getAdjAvgThirty() {
        return adjAvgThirty;
    }

    public void setAdjAvgThirty(double adjAvgThirty) {
        this.adjAvgThirty = adjAvgThirty;
    }

    public double getPreClose() {
        return preClose;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }
}
