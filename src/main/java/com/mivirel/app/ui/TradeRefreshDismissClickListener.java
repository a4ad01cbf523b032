package com.mivirel.app.ui;

import android.view.View;

/**
 * Popup recharge entry: requests a recharge, then closes the popup.
 */
class TradeRefreshDismissClickListener implements View.OnClickListener{
	final TradeActivity activity;
	
	TradeRefreshDismissClickListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.requestRecharge();
		activity.tradePopup.dismiss();
	}
}
