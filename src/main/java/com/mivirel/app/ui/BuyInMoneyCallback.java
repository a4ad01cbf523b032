package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * Loads the available balance for the buy screen.
 */
class BuyInMoneyCallback extends ErrorHandlingCallback<BaseBean<Double>> {
	
	final BuyInActivity activity;
	
	BuyInMoneyCallback(BuyInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<Double>> response) {
		super.onSuccess(response);
		activity.availableBalance = response.body().getData();
		// Only pricingMode 0 recalculates from the new balance.
		if (activity.pricingMode == 0) {
			activity.recalculate();
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<Double>> response) {
		super.onError(response);
	}
}
