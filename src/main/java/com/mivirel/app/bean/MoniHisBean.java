/*
 * Paged wrapper: a page number, has-next and success flags, and one MoniBean payload.
 */
package com.mivirel.app.bean;

public class MoniHisBean {
	public int page;
	public boolean isHasNext;
	public boolean success;
	public MoniBean data;
}
