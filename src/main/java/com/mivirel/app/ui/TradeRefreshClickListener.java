package com.mivirel.app.ui;

import android.view.View;

/**
 * Action popup entry: closes the popup, then reloads the holdings.
 */
class TradeRefreshClickListener implements View.OnClickListener{
	final TradeActivity activity;
	
	TradeRefreshClickListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.actionPopup.dismiss();
		activity.refreshHoldings();
	}
}
