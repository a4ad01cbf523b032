package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-runs the search 300 ms after the last edit; an edit within that time restarts the wait.
 */
class StockListTextWatcher implements TextWatcher {
	final StockListActivity activity;

	StockListTextWatcher(StockListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.handler.removeCallbacks(activity.task);
		activity.handler.postDelayed(activity.task, 300);
	}
}
