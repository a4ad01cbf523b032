/*
 * When the dialog is shown, asks the input method service to show the soft keyboard for the given
 * field, using SHOW_IMPLICIT rather than a forced request.
 */
package com.mivirel.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class WithdrawShowKeyboardListener implements DialogInterface.OnShowListener {
	
	final WithdrawActivity activity;
	
	private final EditText editText;
	
	WithdrawShowKeyboardListener(WithdrawActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText,
				InputMethodManager.SHOW_IMPLICIT);
	}

}
