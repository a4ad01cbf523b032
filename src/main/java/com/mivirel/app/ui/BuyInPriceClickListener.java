package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.utils.DataFormatUtils;

/**
 * Copies a tapped order-book price into the price field.
 */
class BuyInPriceClickListener implements View.OnClickListener {
	
	final BuyInActivity activity;
	
	BuyInPriceClickListener(BuyInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each price view carries its price as a Float tag. Zero or negative prices are ignored.
		float price = (Float) v.getTag();
		if (price > 0) {
			activity.price = price;
			activity.priceInput.setText(DataFormatUtils
					.formatMoneyByFlag(activity.price,
							activity.keepDecimal));
			// Moves the cursor to the end of the filled price.
			activity.priceInput
					.setSelection(activity.priceInput
							.getText().length());
			if (activity.pricingMode == 0) {
				activity.recalculate();
			}
		}
	}
}
