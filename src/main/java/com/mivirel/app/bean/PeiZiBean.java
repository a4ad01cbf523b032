/*
 * Holds ordernum, time, money and status, all as public strings.
 */
package com.mivirel.app.bean;

public class PeiZiBean {
    public String ordernum;
    public String time;
    public String money;
    public String status;

}
