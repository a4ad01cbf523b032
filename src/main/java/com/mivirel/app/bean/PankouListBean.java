/*
 * Latest price as a string plus buy and sell lists of PankouItemBean price levels.
 */
package com.mivirel.app.bean;

import java.util.List;

public class PankouListBean {
	// 最新价
	private String latestPrice;
	// 买盘
	private List<PankouItemBean> buyList;
	// 卖盘
	private List<PankouItemBean> sellList;

	public String getLatestPrice() {
		return latestPrice;
	}
	public List<PankouItemBean> getBuyList() {
		return buyList;
	}
	public List<PankouItemBean> getSellList() {
		return sellList;
	}
}
