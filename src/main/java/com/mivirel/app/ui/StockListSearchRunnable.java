/*
 * Filters StockListActivity's stock list by whatever text the search box holds when the runnable
 * runs.
 */
package com.mivirel.app.ui;

class StockListSearchRunnable implements Runnable{
	final StockListActivity activity;
	StockListSearchRunnable(StockListActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		String key = activity.mSearchEdit.getText().toString();
		activity.filterStocks(key);
	}
}
