/*
 * After the base success handling, marks the list item at the captured position as a favorite,
 * stores the same flag for that stock code through StockDao, then redraws the list so the row
 * shows its selected marker.
 */
package com.mivirel.app.adapter;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.StockDao;

class FavorResponseCallback extends ErrorHandlingCallback<BaseBean> {
	final FavorClickListener parent;
	private final int position;
	
	FavorResponseCallback(FavorClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		parent.adapter.beans.get(position).setFavor(true);
		StockDao dao = new StockDao(parent.adapter.context);
		//更新自选标志
		dao.updateZixuan(parent.adapter.beans.get(position).stockCode, true);
		//刷新列表
		parent.adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onError(HttpResponse2<BaseBean> response) {
		super.onError(response);
	}
}
