/*
 * Serializable holder for an order id, a verify-password flag, a cell value and a trade status.
 */
package com.mivirel.app.bean;

import java.io.Serializable;

public class CommBean implements  Serializable{
   public String order_id;//订单号
   public boolean needVerifyPassword;
   public String cell;
   public int trade_status;
}
