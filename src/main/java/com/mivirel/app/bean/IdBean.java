/*
 * Wraps a single string id, read only through its getter.
 */
package com.mivirel.app.bean;

public class IdBean {
	private String id;

	public String getId() {
		return id;
	}
}
