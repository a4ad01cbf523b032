/*
 * Holds a selector name, code, term and a list of StockToolListBean results.
 */
package com.mivirel.app.bean;

import java.util.List;

public class StockToolBean {

	public String selectorName;
	public String selectorCode;
	public List<StockToolListBean> selectors;
	public int selectorTerm;
}
