/*
 * Handles a stock tool list response for StockToolFragment. The fetched list replaces either
 * qlgItems or dlzItems, chosen by fetchType, and also replaces displayed; the adapter is then
 * redrawn. Every path, including a null payload and an error, clears requesting and stops the
 * list's refresh.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockToolBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

/**
 * 股票工具列表接口
 */
class StockToolListCallback extends ErrorHandlingCallback<BaseBean<List<StockToolBean>>> {
    final StockToolFragment fragment;
    /**
     * 1 selects qlgItems; any other value selects dlzItems.
     */
    private final int fetchType;

    StockToolListCallback(StockToolFragment fragment, int fetchType) {
        this.fragment = fragment;
        this.fetchType = fetchType;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<List<StockToolBean>>> response) {
        super.onSuccess(response);
        // A null payload leaves qlgItems, dlzItems and displayed unchanged and skips the redraw.
        if (response.getResult().getData() == null) {
            fragment.requesting = false;
            fragment.toolList.stopRefresh();
            return;
        }
        if (fetchType == 1) {
            fragment.qlgItems.clear();
            // displayed is always replaced by the fetched tab, so the fetch that returns last is
            // what shows.
            fragment.displayed.clear();
            fragment.qlgItems.addAll(response.getResult().getData());
            fragment.displayed.addAll(response.getResult().getData());
        } else {
            fragment.dlzItems.clear();
            fragment.displayed.clear();
            fragment.dlzItems.addAll(response.getResult().getData());
            fragment.displayed.addAll(response.getResult().getData());
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.requesting = false;
        fragment.toolList.stopRefresh();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<List<StockToolBean>>> response) {
        super.onError(response);
        fragment.requesting = false;
        fragment.toolList.stopRefresh();
    }
}
