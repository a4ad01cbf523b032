/*
 * Opens the stock control screen when a row is tapped, passing the row's stock code, name,
 * favorite flag and info type as intent extras.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.bean.StockToolListBean;
import com.mivirel.app.ui.StockControlActivity;

class StockDetailClickListener implements View.OnClickListener {

	final StockToolAdapter2 adapter;
	private final StockToolListBean bean;

	StockDetailClickListener(StockToolAdapter2 adapter, StockToolListBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,StockControlActivity.class);
		intent.putExtra("stockCode", bean.stockCode);
		intent.putExtra("stockName", bean.stockname);
		// Read when the row is tapped, but this listener is rebuilt on every bind, so it follows
		// the bean's current flag.
		intent.putExtra("isCollect",bean.isFavor);
		intent.putExtra("type",bean.infoType);
		adapter.context.startActivity(intent);
	}
}
