/*
 * Opens the stock detail screen for a stock named by a web page, then closes the web screen.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.mivirel.app.ActivityStack;

class JsOpenStockRunnable implements Runnable {
	
	final WebActivity.JsInterface jsInterface;
	
	private final String stockName;

	private final String stockCode;

	private final String type;
	
	JsOpenStockRunnable(WebActivity.JsInterface jsInterface, String stockName,
			String stockCode, String type) {
		this.jsInterface = jsInterface;
		this.stockName = stockName;
		this.stockCode = stockCode;
		this.type = type;
	}

	@Override
	public void run() {
		// All three values must be non-empty. Otherwise nothing happens and the web screen stays
		// open.
		if (!TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)
				&& !TextUtils.isEmpty(type)) {
			// Any StockControlActivity already open is finished before the new one is started.
			ActivityStack.getInstance().finishActivityByClass(
					StockControlActivity.class);
			Intent intent = new Intent(jsInterface.activity,
					StockControlActivity.class);
			intent.putExtra("stockCode", stockCode);
			intent.putExtra("stockName", stockName);
			intent.putExtra("isCollect", false);
			intent.putExtra("type", type);
			intent.putExtra("isFromWeb", true);
			jsInterface.activity.startActivity(intent);
			// The web screen finishes after launching the stock screen, so back navigation does
			// not return to it.
			jsInterface.activity.finish();
		}
	}
}
