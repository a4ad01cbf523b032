/*
 * Handles page loading for the web screen. The loading dialog is dismissed when a page finishes or
 * fails, and a failure also shows a network toast. Link clicks are reloaded with custom headers
 * when the activity has them.
 */
package com.mivirel.app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivirel.app.stock.ToastUtils;

class WebActivityViewClient extends WebViewClient {
	
	final WebActivity activity;

	WebActivityViewClient(WebActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if(activity.loadingDialog!=null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		ToastUtils.showPlainToast(activity, "网络无法连接，请检查网络设置");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// With headers, the URL passes through target() and is loaded here. Returning true stops
		// the WebView from loading the original URL itself.
		if (activity.hasHeader) {
			view.loadUrl(activity.target(url), activity.headers);
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if(activity.loadingDialog!=null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
	}
}
