package com.mivirel.app.bean;

import java.util.List;

public class InitCancellationBean {
	private List<EntrustBean> entrustList;
	private int totalPages;

	public List<EntrustBean> getEntrustList() {
		return entrustList;
	}
	public void setEntrustList(List<EntrustBean> entrustList) {
		this.entrustList = entrustList;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
}
