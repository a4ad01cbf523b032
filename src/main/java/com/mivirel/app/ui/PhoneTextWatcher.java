/*
 * Text watcher for ValidatePhoneActivity that asks the activity to refresh its next button after
 * every edit. The other two hooks are empty.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
	final ValidatePhoneActivity activity;
	
	PhoneTextWatcher(ValidatePhoneActivity activity){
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
		activity.updateNextButton();
	}
}
