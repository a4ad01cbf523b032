package com.mivirel.app.slidedelete;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.StockDao;

/**
 * 删除自选: drops the stock from the local zixuan records and from the list.
 */
class StockDeleteCallback extends ErrorHandlingCallback<BaseBean> {

	final SwipeStockAdapter adapter;
	private final StockBean stock;

	StockDeleteCallback(SwipeStockAdapter adapter, StockBean stock) {
		this.adapter = adapter;
		this.stock = stock;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		new StockDao(adapter.context).updateZixuan(stock.getStockCode(), false);
		adapter.stocks.remove(stock);
		adapter.notifyDataSetChanged();
		// refresh recomputes the quote window and shows the empty view when nothing is left.
		adapter.fragment.refresh();
	}
}
