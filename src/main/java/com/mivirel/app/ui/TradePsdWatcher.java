/*
 * First-entry counterpart of the confirm watcher on TradePsdActivity. After each edit it stores
 * the text in password and redraws its own dot images from passwordEdit.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

class TradePsdWatcher implements TextWatcher {
	final TradePsdActivity activity;
	private final ImageView[] views;

	TradePsdWatcher(TradePsdActivity activity, ImageView[] views){
		this.activity = activity;
		this.views = views;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.password = s.toString();
		activity.updateInputDots(activity.passwordEdit, views);
	}
}
