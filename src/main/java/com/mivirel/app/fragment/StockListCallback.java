/*
 * Handles the favorite-stock list response for ZiXuanFragment. onParsed syncs the server list
 * against localStocks through StockDao. onSuccess replaces fragment.stocks, updates the empty
 * state and adapter, then calls requestStockList for the first visible row with the current
 * autoRefresh flag.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.StockDao;

import java.util.ArrayList;

/**
 * 自选列表
 */
class StockListCallback extends ErrorHandlingCallback<BaseBean<ArrayList<StockBean>>> {
    final ZiXuanFragment fragment;

    StockListCallback(ZiXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onParsed(HttpResponse2<BaseBean<ArrayList<StockBean>>> response) {
        super.onParsed(response);
        // The sync is skipped while localStocks has not been loaded yet, or when the result failed
        // or carried no data.
        if (fragment.localStocks == null || response.getResult() == null || !response.getResult().isSuccess() || response.getResult().getData() == null) {
            return;
        }

        ArrayList<StockBean> server = response.getResult().getData();
        StockDao dao = new StockDao(fragment.getActivity());
        dao.syncZixuanStocks(fragment.localStocks, server);
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<ArrayList<StockBean>>> response) {
        super.onSuccess(response);
        // A null list keeps the current stocks, yet the empty state, redraw and follow-up request
        // still happen.
        if (response.getResult().getData() != null) {
            fragment.stocks.clear();
            fragment.stocks.addAll(response.getResult().getData());
        }
        fragment.updateEmptyState();
        fragment.adapter.notifyDataSetChanged();
        fragment.requestStockList(fragment.listView.getFirstVisiblePosition(), fragment.autoRefresh);
        // autoRefresh applies to one refresh only and is cleared after use.
        fragment.autoRefresh = false;

    }

    @Override
    public void onError(HttpResponse2<BaseBean<ArrayList<StockBean>>> response) {
        super.onError(response);
    }
}
