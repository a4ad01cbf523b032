/*
 * Extends BaseBean with one public string field, pic.
 */
package com.mivirel.app.bean;

public class StartImgBean extends BaseBean {
	public String pic;
}
