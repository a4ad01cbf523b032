/*
 * Calls updateVerifyButton after every edit of the watched field. The other two text hooks do
 * nothing.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyMobileTextWatcher implements TextWatcher {
	
	final VerifyMoblieActivity activity;
	
	VerifyMobileTextWatcher(VerifyMoblieActivity activity) {
		this.activity = activity;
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
		activity.updateVerifyButton();
	}

}
