/*
 * Handles the response to a StockControlActivity request. On success it updates the local store,
 * the activity's collect flag and the collect button so all three agree.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.StockDao;

class StockControlCallback extends ErrorHandlingCallback<BaseBean> {

    final StockControlActivity activity;

    StockControlCallback(StockControlActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		// A success means the stock is no longer collected. The local record is updated first,
		// then the flag and the button are refreshed to match.
		StockDao dao = new StockDao(activity);
		dao.updateZixuan(activity.stockCode, false);
		activity.isCollect = false;
		activity.updateCollectButton();
	}
	
	@Override
	public void onError(HttpResponse2<BaseBean> response) {
		super.onError(response);
	}
}
