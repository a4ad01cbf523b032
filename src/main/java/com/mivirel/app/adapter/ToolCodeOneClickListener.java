/*
 * Opens StockControlActivity for a tool row's first stock when its first code slot is tapped. The
 * bean is fixed at construction. The adapter supplies the context to start from and nameLookup,
 * whose result, rather than the bean's stockname, becomes the stockName extra.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.bean.StockToolBean;
import com.mivirel.app.ui.StockControlActivity;

class ToolCodeOneClickListener implements View.OnClickListener {
	final StockToolAdapter adapter;
	private final StockToolBean bean;
	
	ToolCodeOneClickListener(StockToolAdapter adapter,StockToolBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	@Override
	public void onClick(View view) {
		// An empty or missing selector list makes the tap do nothing.
		if (bean.selectors == null || bean.selectors.size() <= 0)
			return;
		Intent intent = new Intent(adapter.context, StockControlActivity.class);
		intent.putExtra("stockCode", bean.selectors.get(0).stockCode);
		intent.putExtra("stockName", adapter.nameLookup.getStockName(bean.selectors.get(0).stockCode));
		intent.putExtra("isCollect", bean.selectors.get(0).isFavor);
		intent.putExtra("type", bean.selectors.get(0).infoType);
		adapter.context.startActivity(intent);
	}
}
