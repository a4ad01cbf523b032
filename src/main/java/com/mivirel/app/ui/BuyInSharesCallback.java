/*
 * Puts the server's maximum share count into the buy screen. It is stored in maxShares and also
 * written into the buyCount field as text.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class BuyInSharesCallback extends ErrorHandlingCallback<BaseBean<StockBean>> {
	
	final BuyInActivity activity;
	
	BuyInSharesCallback(BuyInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<StockBean>> response) {
		super.onSuccess(response);
		// A null payload leaves both the stored count and the field unchanged.
		if (response.body().getData() != null) {
			activity.maxShares = response.body().getData().getShares();
			activity.buyCount.setText(activity.maxShares + "");
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<StockBean>> response) {
		super.onError(response);
	}
}
