/*
 * Opens StockControlActivity for a tool row's second stock when its second code slot is tapped.
 * The stock code, favourite flag and infoType come from selectors.get(1), and the adapter's
 * nameLookup supplies the stockName extra from that code.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.bean.StockToolBean;
import com.mivirel.app.ui.StockControlActivity;

class ToolCodeTwoClickListener implements View.OnClickListener {
	final StockToolAdapter adapter;
	private final StockToolBean bean;
	
	ToolCodeTwoClickListener(StockToolAdapter adapter,StockToolBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	public void onClick(View view) {
		// size() <= 1 means there is no index 1, so a row with a single stock ignores the tap.
		if (bean.selectors == null || bean.selectors.size() <= 1)
			return;
		Intent intent = new Intent(adapter.context, StockControlActivity.class);
		intent.putExtra("stockCode", bean.selectors.get(1).stockCode);
		intent.putExtra("stockName", adapter.nameLookup.getStockName(bean.selectors.get(1).stockCode));
		intent.putExtra("isCollect", bean.selectors.get(1).isFavor);
		intent.putExtra("type", bean.selectors.get(1).infoType);
		adapter.context.startActivity(intent);
	}
}
