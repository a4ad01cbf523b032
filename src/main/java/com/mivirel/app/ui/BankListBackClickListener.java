/*
 * Click handler that finishes BankListActivity, so tapping the bound view closes that screen.
 */
package com.mivirel.app.ui;

import android.view.View;

class BankListBackClickListener implements View.OnClickListener{
	final BankListActivity activity;
	
	BankListBackClickListener(BankListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
