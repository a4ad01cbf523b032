/*
 * Click handler in TradeActivity's repay dialog that dismisses the dialog first and then starts
 * PeiZiActivity from the trade screen.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.view.View;

class OpenPeiZiClickListener implements View.OnClickListener{
	final TradeActivity activity;
	
	OpenPeiZiClickListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.repayDialog.dismiss();
		activity.startActivity(new Intent(activity,PeiZiActivity.class));
	}
}
