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
     * 1 fills the first tab's list; any other value fills the second.
     */
    private final int fetchType;

    StockToolListCallback(StockToolFragment fragment, int fetchType) {
        this.fragment = fragment;
        this.fetchType = fetchType;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<List<StockToolBean>>> response) {
        super.onSuccess(response);
        if (response.getResult().getData() == null) {
            return;
        }
        if (fetchType == 1) {
            fragment.firstTabList.clear();
            // displayList is always replaced by the fetched tab, so the fetch that returns last is
            // what shows.
            fragment.displayList.clear();
            fragment.firstTabList.addAll(response.getResult().getData());
            fragment.displayList.addAll(response.getResult().getData());
        } else {
            fragment.secondTabList.clear();
            fragment.displayList.clear();
            fragment.secondTabList.addAll(response.getResult().getData());
            fragment.displayList.addAll(response.getResult().getData());
        }
        // Redraw and state reset happen only after both lists are filled.
        fragment.adapter.notifyDataSetChanged();
        fragment.loading = false;
        fragment.refreshView.stopRefresh();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<List<StockToolBean>>> response) {
        super.onError(response);
        fragment.loading = false;
        fragment.refreshView.stopRefresh();
    }
}
