/*
 * Price record for one time point whose two price getters fall back to prePrice when match is 0.
 */
package com.mivirel.app.bean;

public class TimesEntity {

    private String tradingTime;
    private long tradeVolume;
    private long minuteVolume;
    private double match;
    private double avgMatch;
    private double prePrice;

    public String getTradingTime() {
        return tradingTime;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    /**
     * Checks match, not avgMatch: with match 0 and prePrice 10.5, this returns 10.5 whatever
     * avgMatch holds.
     */
    public double getAvgMatch() {
        return match==0?prePrice:avgMatch;
    }

    public void setAvgMatch(double avgMatch) {
        this.avgMatch = avgMatch;
    }

    public double getMatch() {
        return match==0?prePrice:match;
    }

    public void setMatch(double match) {
        this.match = match;
    }

    public long getTradeVolume() {
        return tradeVolume;
    }

    /**
     * Takes an int though the field is long, so only values within int range can be set.
     */
    public void setTradeVolume(int tradeVolume) {
        this.tradeVolume = tradeVolume;
    }

    public long getMinuteVolume() {
        return minuteVolume;
    }

    public void setMinuteVolume(int minuteVolume) {
        this.minuteVolume = minuteVolume;
    }

    /**
     * prePrice has no getter and is read only through the match fallbacks above.
     */
    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }
}
