/*
 * Handles a favorite-stock quote response for ZiXuanFragment in two steps. onParsed matches each
 * returned quote to the StockBean entries in fragment.stocks with the same code and copies price,
 * change rate, status and info type into them. It then posts a CompositeIndexUpdater to the UI
 * thread to fill the index rows. onSuccess stores the page value in pendingRequestId and redraws
 * the adapter.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FaviruteStock;
import com.mivirel.app.bean.FaviruteStockList;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * 自选股信息
 */
class FavoriteStockCallback extends ErrorHandlingCallback<BaseBean<FaviruteStockList>> {
    final ZiXuanFragment fragment;
    /**
     * Value written to fragment.pendingRequestId once the response succeeds.
     */
    private final int page;

    FavoriteStockCallback(ZiXuanFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    /**
     * Quotes are merged into stocks here; onSuccess only records the page and redraws.
     */
    @Override
    public void onParsed(HttpResponse2<BaseBean<FaviruteStockList>> response) {
        super.onParsed(response);
        // A missing result, a failed business flag or absent data skips both the quote merge and
        // the index update.
        if (response.getResult() == null || !response.getResult().isSuccess() || response.getResult().getData() == null) {
            return;
        }

        if (response.getResult().getData().getStockSelectSelfList() != null && !response.getResult().getData().getStockSelectSelfList().isEmpty()) {
            // 更新股票信息
            for (FaviruteStock faviruteStock : response.getResult().getData().getStockSelectSelfList()) {
                // Each entry in stocks is matched against each returned stock, so duplicate
                // codes are all updated.
                for (StockBean stockBean : fragment.stocks) {
                    if (stockBean.getStockCode().equals(faviruteStock.getStockCode())) {
                        stockBean.setCurrentPrice(faviruteStock.getMatch());
                        stockBean.setProfitRate(faviruteStock.getChg());
                        stockBean.setInit(true);
                        stockBean.setStatus(faviruteStock.getStatus());
                        stockBean.setInfoType(faviruteStock.getInfoType());
                    }
                }
            }
        }

        if (response.getResult().getData().getCompositeIndexes() != null && !response.getResult().getData().getCompositeIndexes().isEmpty()) {
            // View changes go through the UI thread; if the fragment is detached, getActivity()
            // returns null and this line throws.
            fragment.getActivity().runOnUiThread(new CompositeIndexUpdater(this, response));
        }
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<FaviruteStockList>> response) {
        super.onSuccess(response);
        // pendingRequestId is what the scroll listener measures its 10-row threshold against.
        fragment.pendingRequestId = page;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<FaviruteStockList>> response) {
        super.onError(response);
    }
}
