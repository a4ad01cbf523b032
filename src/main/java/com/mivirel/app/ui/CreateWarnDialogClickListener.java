/*
 * Click handler on TradeActivity's trade popup that replaces the warn-line popup with a new one
 * built from the activity's current warning line, close-out line, total asset and account status.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.utils.DialogUtils;

class CreateWarnDialogClickListener implements View.OnClickListener{
	final TradeActivity activity;
	
	CreateWarnDialogClickListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The old popup is dismissed first so the new one is the only one held in warnPopup.
		activity.dismissWarnPopup();
		activity.warnPopup = DialogUtils.showWarnLinePopup(
				activity, 
				activity.rootView, 
				activity.warnLine, 
				activity.closeOutLine, 
				activity.totalAsset,
				activity.userAccountStatus);
		activity.tradePopup.dismiss();
	}
}
