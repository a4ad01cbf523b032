/*
 * Drives the six-character PIN entry in the withdraw dialog. After each edit, one view is shown
 * per typed character and the rest are hidden. At six characters the dialog closes and the
 * withdrawal is submitted with the order number.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class WithdrawPinWatcher implements TextWatcher {

	final WithdrawActivity activity;

	private final Dialog dialog;

	private final String orderNo;

	private final ImageView[] pinViews;

	private final EditText pinInput;

	WithdrawPinWatcher(WithdrawActivity activity, EditText pinInput,
			ImageView[] pinViews, Dialog dialog, String orderNo) {
		this.activity = activity;
		this.pinInput = pinInput;
		this.pinViews = pinViews;
		this.dialog = dialog;
		this.orderNo = orderNo;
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
		activity.errorMessage = s.toString();
		// The length is measured after trimming, so leading or trailing spaces do not show a view.
		int textLength = pinInput.getText().toString().trim()
				.length();
		activity.errorMessage = pinInput.getText()
				.toString();
		for (int i = 0; i < pinViews.length; i++) {
			if (i < textLength) {
				pinViews[i].setVisibility(View.VISIBLE);
			} else {
				pinViews[i].setVisibility(View.INVISIBLE);
			}
		}
		// The PIN travels in activity.errorMessage. "123456" has length 6 and triggers submission,
		// while "12345" only shows five views.
		if (activity.errorMessage.trim().length() == 6) {
			dialog.dismiss();
			activity.submitWithdraw(orderNo, activity.errorMessage);
		}
	}

}
