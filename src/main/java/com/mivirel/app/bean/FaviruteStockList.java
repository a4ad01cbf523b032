/*
 * Groups two FaviruteStock lists, composite indexes and self-selected stocks. Each getter and
 * setter stores and returns the list reference unchanged, so either list may be null until it is
 * set.
 */
package com.mivirel.app.bean;

import java.util.List;

public class FaviruteStockList {

	private List<FaviruteStock> compositeIndexes;
	private List<FaviruteStock> stockSelectSelfList;
	
	public List<FaviruteStock> getCompositeIndexes() {
		return compositeIndexes;
	}
	public void setCompositeIndexes(List<FaviruteStock> compositeIndexes) {
		this.compositeIndexes = compositeIndexes;
	}
	public List<FaviruteStock> getStockSelectSelfList() {
		return stockSelectSelfList;
	}
	public void setStockSelectSelfList(List<FaviruteStock> stockSelectSelfList) {
		this.stockSelectSelfList = stockSelectSelfList;
	}
}
