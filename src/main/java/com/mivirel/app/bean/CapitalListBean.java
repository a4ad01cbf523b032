/*
 * One page of wallet records with the total page count and the wallet amount as a string.
 */
package com.mivirel.app.bean;

import java.util.List;

public class CapitalListBean {
	private List<CapitalBean> walletRecords;
	private int totalPages;
	private String walletAmount;

	public List<CapitalBean> getWalletRecords() {
		return walletRecords;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public String getWalletAmount() {
		return walletAmount;
	}
}
