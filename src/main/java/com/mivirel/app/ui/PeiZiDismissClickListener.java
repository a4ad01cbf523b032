/*
 * Click handler in TradeActivity's trade popup that starts PeiZiActivity and then dismisses the
 * popup, the opposite order from the repay dialog handler.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.view.View;

class PeiZiDismissClickListener implements View.OnClickListener{
	final TradeActivity activity;
	
	PeiZiDismissClickListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PeiZiActivity.class));
		activity.tradePopup.dismiss();
	}
}
