/*
 * Holds a stock's name, number and money as unparsed strings.
 */
package com.mivirel.app.bean;

public class CancellationBean {
   public String stockname;
   public String stocknum;
   public String stockmoney;
}
