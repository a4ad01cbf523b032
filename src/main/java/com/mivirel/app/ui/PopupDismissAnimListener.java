/*
 * Dismiss listener for TradeActivity's popup that plays the activity's rotateFAnim on the title's
 * right button each time the popup window closes.
 */
package com.mivirel.app.ui;

import android.widget.PopupWindow;

class PopupDismissAnimListener implements PopupWindow.OnDismissListener{
	final TradeActivity activity;
	
	PopupDismissAnimListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.tradeTitle.rightBtn.startAnimation(activity.rotateFAnim);
	}
}
