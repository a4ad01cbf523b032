/*
 * After each edit of the confirm field on TradePsdActivity, stores the text in rePassword and
 * redraws the dot images passed in at construction, using rePasswordEdit's content.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

class TradePsdConfirmWatcher implements TextWatcher {
	final TradePsdActivity activity;
	private final ImageView[] views;
	
	TradePsdConfirmWatcher(TradePsdActivity activity, ImageView[] views){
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
		activity.rePassword = s.toString();
		activity.updateInputDots(activity.rePasswordEdit, views);
	}
}
