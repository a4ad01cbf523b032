/*
 * Copies a tapped price into the buy screen's price field and stores it as latestPrice. With type
 * 0 it also recomputes the maximum share count.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.utils.DataFormatUtils;

class BuyInPriceClickListener implements View.OnClickListener {
	
	final BuyInActivity activity;
	
	BuyInPriceClickListener(BuyInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must hold a Float, or the cast throws. Zero or negative prices are
		// ignored.
		float price = (Float) v.getTag();
		if (price > 0) {
			activity.latestPrice = price;
			activity.priceEdit.setText(DataFormatUtils
					.formatMoneyByFlag(activity.latestPrice,
							activity.isFund));
			// Puts the cursor at the end of the newly formatted price.
			activity.priceEdit
					.setSelection(activity.priceEdit
							.getText().length());
			if (activity.type == 0) {
				activity.updateMaxShares();
			}
		}
	}
}
