/*
 * Extends BaseBean with a public int count and a checkUser flag.
 */
package com.mivirel.app.bean;

public class MsgCountBean extends BaseBean {
    public int count;
    public boolean checkUser;
}
