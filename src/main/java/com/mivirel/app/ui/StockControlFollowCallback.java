/*
 * After a successful follow request, marks the stock as followed in the local StockDao store, sets
 * isCollect and redraws the collect button. Errors go only to the base handler.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.StockDao;

/**
 * Uses a raw BaseBean because the body's data is never read.
 */
class StockControlFollowCallback extends ErrorHandlingCallback<BaseBean>
{
    final StockControlActivity activity;

    StockControlFollowCallback(StockControlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean> response)
    {
        super.onSuccess(response);
        new StockDao(activity).updateZixuan(activity.stockCode, true);
        activity.isCollect = true;
        activity.updateCollectButton();
    }

    @Override
    public void onError(HttpResponse2<BaseBean> response)
    {
        super.onError(response);
    }
}
