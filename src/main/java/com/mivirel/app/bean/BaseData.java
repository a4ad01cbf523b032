/*
 * Carries a single notice string and has no behaviour of its own.
 */
package com.mivirel.app.bean;

public class BaseData {
	public String notice;
}
