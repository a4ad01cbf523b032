/*
 * Holds an account snapshot: available and frozen money, stock value, profit, warning line,
 * close-out line and the list of held stocks. Every field except the list is a double. Each field
 * has a plain getter and setter, so nothing is computed or checked here.
 */
package com.mivirel.app.bean;

import java.util.List;

public class FryBean {
   private double availableMoney;
   private double warnLine;
   private double frozenMoney;
   private double closeOutLine ;
   private double stockValue;
   /**
    * Null until setStocks is called, so callers must check it before iterating.
    */
   private List<StockBean> stocks;
   private double profit;
   
   public  double getProfit() {
	return profit;
}
public void setProfit(double profit) {
	this.profit = profit;
}
public double getAvailableMoney() {
	return availableMoney;
}
public void setAvailableMoney(double availableMoney) {
	this.availableMoney = availableMoney;
}
public double getStockValue() {
	return stockValue;
}
public void setStockValue(double stockValue) {
	this.stockValue = stockValue;
}
public List<StockBean> getStocks() {
	return stocks;
}
public void setStocks(List<StockBean> stocks) {
	this.stocks = stocks;
}
public double getFrozenMoney() {
	return frozenMoney;
}
public void setFrozenMoney(double frozenMoney) {
	this.frozenMoney = frozenMoney;
}
public double getCloseOutLine() {
	return closeOutLine;
}
public void setCloseOutLine(double closeOutLine) {
	this.closeOutLine = closeOutLine;
}

   public double getWarnLine() {
	return warnLine;
}
public void setWarnLine(double warnLine) {
	this.warnLine = warnLine;
}
}
