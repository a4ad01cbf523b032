/*
 * Dismisses the TradePasswordDialog it was built with whenever the view it is attached to is
 * clicked.
 */
package com.mivirel.app.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	final TradePasswordDialog dialog;

	CancelClickListener(TradePasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
