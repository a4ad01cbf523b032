/*
 * Copies text handed over by a web page to the system clipboard, then shows a confirmation toast.
 * The SDK level decides which of the two clipboard manager classes is used.
 */
package com.mivirel.app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.mivirel.app.stock.ToastUtils;
import com.mivirel.app.utils.SdkUtils;

class JsCopyTextRunnable implements Runnable {
	
	final WebActivity.JsInterface jsInterface;
	
	private final String text;
	
	JsCopyTextRunnable(WebActivity.JsInterface jsInterface, String text) {
		this.jsInterface = jsInterface;
		this.text = text;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		// Null or empty text does nothing at all, not even the toast.
		if (!TextUtils.isEmpty(text)) {
			if (SdkUtils.isHoneycombOrLater()) {
				android.text.ClipboardManager cp = (android.text.ClipboardManager) jsInterface.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// This branch trims the text before copying, while the other branch copies it as
				// given.
				cp.setText(text.trim());
			} else {
				android.content.ClipboardManager cp = (android.content.ClipboardManager) jsInterface.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cp.setText(text);
			}
			ToastUtils.showToastDefault(jsInterface.activity, "复制成功");
		}
	}

}
