/*
 * Refresh entry point that wraps a StockListLoadRunnable, which reads the activity from this
 * runnable.
 */
package com.mivirel.app.ui;

class StockListRefreshRunnable implements Runnable{

	final StockListActivity activity;
	StockListRefreshRunnable(StockListActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		// StockListLoadRunnable reaches the activity only through this runnable's activity field.
		new Thread(new StockListLoadRunnable(this)).run();
	}
}
