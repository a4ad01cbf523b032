/*
 * Completes an add-to-zixuan request: on success it marks the clicked search result, saves the
 * flag by stock code through StockDao and redraws the list, so the row swaps the add control for
 * the selected marker. Errors go only to the base class.
 */
package com.mivirel.app.adapter;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.StockDao;

class ZixuanAddCallback extends ErrorHandlingCallback<BaseBean> {
	final ZixuanClickListener parent;
	private final int position;

	ZixuanAddCallback(ZixuanClickListener zixuanclicklistener, int i) {
		parent = zixuanclicklistener;
		position = i;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		StockDao stockDao = new StockDao(parent.adapter.context);
		(parent.adapter.stocks.get(position))
				.setZixuan(true);
		stockDao.updateZixuan((parent.adapter.stocks.get(position))
				.getC(), true);
		parent.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(HttpResponse2<BaseBean> response) {
		super.onError(response);
	}
}
