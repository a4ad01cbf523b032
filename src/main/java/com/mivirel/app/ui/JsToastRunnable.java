/*
 * Shows a message from a web page as a plain toast over the web activity. The message is passed
 * through with no empty check.
 */
package com.mivirel.app.ui;

import com.mivirel.app.stock.ToastUtils;

class JsToastRunnable implements Runnable {
	
	final WebActivity.JsInterface jsInterface;
	
	private final String message;
	
	JsToastRunnable(WebActivity.JsInterface jsInterface, String message) {
		this.jsInterface = jsInterface;
		this.message = message;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		ToastUtils.showPlainToast(jsInterface.activity, message);
	}

}
