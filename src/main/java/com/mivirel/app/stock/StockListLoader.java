package com.mivirel.app.stock;

import android.content.Context;

import com.mivirel.app.bean.StockListBean;
import com.mivirel.app.callback.ResultCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;

/**
 * Fetches the stock dictionary from the server and stores it through StockDao, so the code search
 * works offline. The optional callback hears on the UI thread whether the local copy is current.
 */
public class StockListLoader {

    private final Context context;

    private StockListCallback callback;

    public StockListLoader(Context context) {
        this.context = context;
    }

    public void setCallback(StockListCallback callback) {
        this.callback = callback;
    }

    public void loadStockList() {
        new TypedRequest<StockListBean>(context)
                .setResultClass(StockListBean.class)
                .setUrl(ApiUrls.STOCK_LIST_URL)
                .setCallback(new LoadCallback())
                .execute();
    }

    private static boolean isLoaded(StockListBean result) {
        return result != null && result.isSuccess() && result.getData() != null;
    }

    private class LoadCallback implements ResultCallback<StockListBean> {

        @Override
        public void onStart(HttpResponse2<StockListBean> hd) {
        }

        /**
         * Runs on the worker thread after parsing, so the database write stays off the UI thread.
         */
        @Override
        public void onParsed(HttpResponse2<StockListBean> hd) {
            if (isLoaded(hd.getResult())) {
                new StockDao(context).saveStockSearchBeans(hd.getResult().getData());
            }
        }

        @Override
        public void onSuccess(HttpResponse2<StockListBean> hd) {
            if (callback == null) {
                return;
            }
            if (isLoaded(hd.getResult())) {
                callback.onSuccess(hd.getResult());
            } else {
                callback.onFailure(hd.getResult());
            }
        }

        @Override
        public void onError(HttpResponse2<StockListBean> hd) {
            if (callback != null) {
                callback.onFailure(hd.getResult());
            }
        }
    }

    public interface StockListCallback {
        /** The local dictionary now holds the server's list. */
        void onSuccess(StockListBean result);

        /** The list could not be loaded; result is null when nothing was parsed. */
        void onFailure(StockListBean result);
    }
}
