/*
 * Reads every saved stock search bean through StockDao into fragment.localStocks, then hands off
 * to LocalStockUiUpdater on the UI thread to show them.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.stock.StockDao;

/**
 * 读取本地保存的股票后在主线程刷新列表
 */
class LocalStockLoader implements Runnable {
    final ZiXuanFragment fragment;

    LocalStockLoader(ZiXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StockDao stockDao = new StockDao(fragment.getActivity());
        fragment.localStocks = stockDao.getAllStockSearchBeans();
        fragment.getActivity().runOnUiThread(new LocalStockUiUpdater(this));
    }
}
