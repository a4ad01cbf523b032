/*
 * Single-method callback handed the View when a retry is requested.
 */
package com.mivirel.app.callback;

import android.view.View;

public interface RetryListener {
	void onRetry(final View v);
}
