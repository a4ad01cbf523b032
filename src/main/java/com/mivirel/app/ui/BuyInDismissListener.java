/*
 * Clears the buy screen's tradeDialog reference when that dialog is dismissed, so the activity
 * stops holding a closed dialog.
 */
package com.mivirel.app.ui;

import android.content.DialogInterface;

class BuyInDismissListener implements DialogInterface.OnDismissListener {
	
	final BuyInActivity activity;
	
	BuyInDismissListener(BuyInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.tradeDialog = null;
	}

}
