package com.mivirel.app.ui;

import android.view.View;

/**
 * Reloads the details on every click.
 */
class MoneyDetailClickListener implements View.OnClickListener{
	final TradeMoneyDetailActivity activity;
	
	MoneyDetailClickListener(TradeMoneyDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadDetails();
	}
}
