package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.TimelyOrderFormBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

/**
 * Applies a live quote to the buy screen: price, previous close, price text and the order book.
 */
class BuyInQuoteCallback extends ErrorHandlingCallback<BaseBean<TimelyOrderFormBean>> {
	
	final BuyInActivity activity;
	
	BuyInQuoteCallback(BuyInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<TimelyOrderFormBean>> response) {
		super.onSuccess(response);
		// A response without headers updates nothing.
		if (!response.headers().isEmpty()) {
			// a quote for another stock than the current one is ignored
			for (String key : response.headers()
					.keySet()) {
				if ("stockCode".equals(key)
						&& !response
								.headers()
								.get(key)
								.equals(activity.stockCode)) {
					return;
				}
			}
			// latestPrice is set before updateMaxShares(), and the price text uses the stock's decimal flag.
			activity.latestPrice = response
					.body()
					.getData()
					.getMatch();
			activity.referencePrice = response
					.body()
					.getData()
					.getPreClose();
			activity.currentPrice
					.setText(DataFormatUtils
							.formatMoneyByFlag(
									activity.latestPrice,
									activity.isFund));
			// Only type 0 recalculates from the new price.
			if (activity.type == 0) {
				activity.updateMaxShares();
			}
			activity.updatePankou(response
					.body().getData()
					.getBuyPankou(), response
					.body().getData()
					.getSellPankou());
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<TimelyOrderFormBean>> response) {
		super.onError(response);
	}
}
