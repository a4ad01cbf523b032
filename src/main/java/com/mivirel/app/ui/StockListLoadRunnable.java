/*
 * Reloads every stock from the activity's stockDao and re-applies the current search text, so the
 * shown results match what is typed.
 */
package com.mivirel.app.ui;

class StockListLoadRunnable implements Runnable{

	final StockListRefreshRunnable refreshRunnable;
	
	StockListLoadRunnable(StockListRefreshRunnable runnable) {
		super();
		this.refreshRunnable = runnable;
	}

	@Override
	public void run() {
		// allStocks must be replaced before filterStocks runs, because filtering works on this
		// list.
		refreshRunnable.activity.allStocks = refreshRunnable.activity.stockDao.getAllStockSearchBeans();
		refreshRunnable.activity.filterStocks(refreshRunnable.activity.mSearchEdit.getText().toString());
	}
}
