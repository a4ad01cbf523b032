/*
 * Opens BuyInActivity for the tapped holding, passing its name, code, available shares, fund flag
 * and type 1.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivirel.app.bean.StockBean;

class SelectStockItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectHaveStockActivity activity;

    SelectStockItemClickListener(SelectHaveStockActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Header rows are counted in position, so it is shifted back; with one header, position 1
        // maps to adapter item 0.
        StockBean bean = (StockBean) activity.adapter.getItem(position - activity.listView.getHeaderViewsCount());
        Intent it = new Intent(activity, BuyInActivity.class);
        it.putExtra("stockname", bean.getStockName());
        it.putExtra("stockcode", bean.getStockCode());
        it.putExtra("stockshares", bean.getAvailableShares());
        it.putExtra("isFund", bean.isfund());
        it.putExtra("type", 1);
        activity.startActivity(it);
    }
}
