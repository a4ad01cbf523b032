package com.mivirel.app.ui;

import android.view.View;

/**
 * Repay dialog recharge button: closes the dialog, then requests a recharge.
 */
class TradeRefreshClickListener implements View.OnClickListener{
	final TradeActivity activity;
	
	TradeRefreshClickListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.repayDialog.dismiss();
		activity.requestRecharge();
	}
}
