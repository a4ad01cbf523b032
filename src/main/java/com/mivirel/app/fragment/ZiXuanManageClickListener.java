/*
 * Click handler that opens StockListActivity from the favorites fragment, passing the integer
 * extra "type" with value 1; it does exactly what ZiXuanAddStockClickListener does.
 */
package com.mivirel.app.fragment;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.ui.StockListActivity;

/**
 * 点击跳转到股票列表
 */
class ZiXuanManageClickListener implements View.OnClickListener {
    final ZiXuanFragment fragment;

    ZiXuanManageClickListener(ZiXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), StockListActivity.class);
        intent.putExtra("type", 1);
        fragment.startActivity(intent);
    }
}
