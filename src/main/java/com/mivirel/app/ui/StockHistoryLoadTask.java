/*
 * Runs on the thread MainStartRunnable starts: reads all stock history through a StockDao made
 * from the MainActivity and copies it into the static MainActivity.stockHistory list.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.StockHistoryBean;
import com.mivirel.app.stock.StockDao;

import java.util.List;

class StockHistoryLoadTask
    implements Runnable
{

    StockHistoryLoadTask(MainStartRunnable mainstartrunnable)
    {
        super();
        runnable = mainstartrunnable;
    }

    @Override
    public void run()
    {
        StockDao stockdao = new StockDao(runnable.activity);
        List<StockHistoryBean> list = stockdao.getAllStockHistoryBeans();
        // A null result keeps the old contents, while an empty list clears them.
        if(list != null)
        {
            MainActivity.stockHistory.clear();
            MainActivity.stockHistory.addAll(list);
        }
    }

    final MainStartRunnable runnable;
}
