package com.mivirel.app.ui;

class StockListLoadRunnable implements Runnable{

	final StockListRefreshRunnable activity;
	
	StockListLoadRunnable(StockListRefreshRunnable runnable) {
		super();
		this.activity = runnable;
	}

	@Override
	public void run() {
		// Reloads the full list, then applies the current search text to it again.
		activity.activity.allStocks = activity.activity.historyBo.getAllStockSearchBeans();
		activity.activity.filterStocks(activity.activity.mSearchEdit.getText().toString());
	}
}
