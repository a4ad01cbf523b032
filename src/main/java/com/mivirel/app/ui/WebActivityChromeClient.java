/*
 * WebChromeClient subclass holding the web activity. It overrides nothing, so every chrome event
 * gets the default handling.
 */
package com.mivirel.app.ui;

import android.webkit.WebChromeClient;

class WebActivityChromeClient extends WebChromeClient {
	
	final WebActivity activity;

	WebActivityChromeClient(WebActivity activity) {
		this.activity = activity;
	}
}
