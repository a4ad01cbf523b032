/*
 * Stores the available balance returned by the server on the buy screen, where updateMaxShares
 * reads it. Errors are left to the shared error handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class BuyInMoneyCallback extends ErrorHandlingCallback<BaseBean<Double>> {
	
	final BuyInActivity activity;
	
	BuyInMoneyCallback(BuyInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<Double>> response) {
		super.onSuccess(response);
		// The balance is assigned before updateMaxShares runs, so the recalculation sees the new
		// value.
		activity.availableMoney = response.body().getData();
		// Only type 0 recalculates from the new balance.
		if (activity.type == 0) {
			activity.updateMaxShares();
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<Double>> response) {
		super.onError(response);
	}
}
