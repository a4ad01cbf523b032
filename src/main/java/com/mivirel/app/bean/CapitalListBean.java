package com.mivirel.app.bean;

import java.util.List;

public class CapitalListBean {
	private List<CapitalBean> walletRecords;
	private int totalPages;
	private String walletAmount;

	public List<CapitalBean> getWalletRecords() {
		return walletRecords;
	}
	public void setWalletRecords(List<CapitalBean> walletRecords) {
		this.walletRecords = walletRecords;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public String getWalletAmount() {
		return walletAmount;
	}
	public void setWalletAmount(String walletAmount) {
		this.walletAmount = walletAmount;
	}
}
