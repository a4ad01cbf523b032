/*
 * Checks the holding before a sell. A successful response whose stock data shows more than zero
 * available shares opens BuyInActivity with the stock's name, code, those shares, the info type
 * and type 1. Null data or zero shares instead shows a toast saying the position is zero and
 * cannot be sold. Errors only go to the base callback.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;

class StockControlSellCallback extends ErrorHandlingCallback<BaseBean<StockBean>>
{
    final StockControlActivity activity;

    StockControlSellCallback(StockControlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<StockBean>> response)
    {
        super.onSuccess(response);
        // A negative share count also falls through to the toast branch.
        if (response.getBody().getData() != null && response.getBody().getData().getAvailableShares() > 0)
        {
            Intent it = new Intent(activity, BuyInActivity.class);
            it.putExtra("stockname", activity.stockName);
            it.putExtra("stockcode", activity.stockCode);
            it.putExtra("stockshares", response.getBody().getData().getAvailableShares());
            it.putExtra("infoType", activity.type);
            it.putExtra("type", 1);
            activity.startActivity(it);
        }
        else
        {
            ToastUtils.showPlainToast(activity, "持仓数量为0，无法卖出");
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<StockBean>> response)
    {
        super.onError(response);
    }
}
