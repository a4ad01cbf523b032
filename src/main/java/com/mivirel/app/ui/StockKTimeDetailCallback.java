/*
 * Prepares intraday time data before StockKTimeDetailActivity sees it. Each time point is given
 * the previous close price from the response, and then the whole result is passed to onEomLoaded.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EomBean;
import com.mivirel.app.bean.TimesEntity;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class StockKTimeDetailCallback extends ErrorHandlingCallback<BaseBean<EomBean>> {

    final StockKTimeDetailActivity activity;

    StockKTimeDetailCallback(StockKTimeDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(HttpResponse2<BaseBean<EomBean>> response) {
		super.onSuccess(response);
		// If either the data or its timely list is null, nothing is delivered and onEomLoaded is
		// not called.
		if (response.getBody().getData() != null
				&& response.getBody().getData().getTimelyList() != null) {
			// Every point gets the same preClose value, so each point can be compared against one
			// shared reference price.
			for (TimesEntity t : response.getBody().getData().getTimelyList()) {
				t.setPrePrice(response.getBody().getData().getPreClose());
			}
			activity.onEomLoaded(response.getBody().getData());
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<EomBean>> response) {
		super.onError(response);
	}
    
}
