/*
 * Response wrapper: a description, a StockNameCode list, from and to strings and a success flag.
 */
package com.mivirel.app.bean;

import java.util.List;

public class HolderBean {

	public String description;
	public List<StockNameCode> data;
	public String from;
	public String to;

	public boolean success;
}
