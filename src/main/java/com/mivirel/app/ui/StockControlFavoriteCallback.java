/*
 * Applies the fetched favourite state of the current stock: when data is present, isCollect takes
 * its favourite flag and the collect button is redrawn. Null data changes nothing, and errors only
 * reach the base class.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FavoriteBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class StockControlFavoriteCallback extends ErrorHandlingCallback<BaseBean<FavoriteBean>>
{
    final StockControlActivity activity;

    StockControlFavoriteCallback(StockControlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<FavoriteBean>> response)
    {
        super.onSuccess(response);
        if (response.getBody().getData() != null)
        {
            activity.isCollect = response.getBody().getData().isFavorite();
            activity.updateCollectButton();
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<FavoriteBean>> response)
    {
        super.onError(response);
    }
}
