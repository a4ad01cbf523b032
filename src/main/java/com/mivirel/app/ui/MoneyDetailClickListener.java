/*
 * Bound to a view in TradeMoneyDetailActivity, this listener hands every click to the activity's
 * closeFlow, which holds the closing logic.
 */
package com.mivirel.app.ui;

import android.view.View;

/**
 * Closes the recharge/withdraw flow on click.
 */
class MoneyDetailClickListener implements View.OnClickListener{
	final TradeMoneyDetailActivity activity;
	
	MoneyDetailClickListener(TradeMoneyDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.closeFlow();
	}
}
