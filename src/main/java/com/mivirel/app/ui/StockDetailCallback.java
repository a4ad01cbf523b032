/*
 * Applies a stock detail response to StockDetailActivity and always ends the pull-to-refresh
 * indicator. This holds whether the request succeeded or failed.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class StockDetailCallback extends ErrorHandlingCallback<BaseBean<StockBean>> {

    final StockDetailActivity activity;

    StockDetailCallback(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<StockBean>> response) {
        super.onSuccess(response);
        // If the data is null, the earlier stockBean and the bound views are left unchanged.
        if (response.getBody().getData() != null) {
            activity.stockBean = response.getBody().getData();
            activity.bindValues();
        }
        // This call stays outside the null check, so the refresh spinner stops even when no data
        // came back.
        activity.scrollView.onRefreshComplete();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<StockBean>> response) {
        super.onError(response);
        activity.scrollView.onRefreshComplete();
    }

}
