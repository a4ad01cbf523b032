/*
 * Click listener that dismisses the dialog it was built with. Nothing else happens on click.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.view.View;

class WithdrawDismissListener implements View.OnClickListener {
	
	final WithdrawActivity activity;
	
	private final Dialog dialog;
	
	WithdrawDismissListener(WithdrawActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
