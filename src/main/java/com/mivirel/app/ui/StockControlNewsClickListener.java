package com.mivirel.app.ui;

import android.content.Intent;
import android.view.View;

class StockControlNewsClickListener implements View.OnClickListener
{
    final StockControlActivity activity;

    StockControlNewsClickListener(StockControlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the news list for this stock, passing currentListIndex, name, code, and type as
        // "type".
        activity.startActivity(new Intent(activity, NewsListActivity.class)
                .putExtra("source", activity.currentListIndex)
                .putExtra("stockName", activity.stockName)
                .putExtra("stockCode", activity.stockCode)
                .putExtra("type", activity.type));
    }
}
