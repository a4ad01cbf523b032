/*
 * One page of EntrustBean orders with the total number of pages.
 */
package com.mivirel.app.bean;

import java.util.List;

public class InitCancellationBean {
	private List<EntrustBean> entrustList;
	private int totalPages;

	public List<EntrustBean> getEntrustList() {
		return entrustList;
	}
	public int getTotalPages() {
		return totalPages;
	}
}
