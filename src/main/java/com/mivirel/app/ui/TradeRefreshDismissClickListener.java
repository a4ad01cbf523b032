package com.mivirel.app.ui;

import android.view.View;

/**
 * Confirm popup button: reloads the holdings, then closes the popup.
 */
class TradeRefreshDismissClickListener implements View.OnClickListener{
	final TradeActivity activity;
	
	TradeRefreshDismissClickListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.refreshHoldings();
		activity.confirmPopup.dismiss();
	}
}
