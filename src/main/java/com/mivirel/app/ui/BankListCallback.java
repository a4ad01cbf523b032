/*
 * Fills the bank list screen from a server response. On success, a non-empty result replaces the
 * activity's bankBeans and the adapter redraws. Errors go only to the shared error handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BankBean;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class BankListCallback extends ErrorHandlingCallback<BaseBean<List<BankBean>>> {
	
	final BankListActivity activity;
	
	BankListCallback(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<List<BankBean>>> response) {
		super.onSuccess(response);
		List<BankBean> datas = response.body().getData();
		// A null or empty list leaves the current entries on screen instead of clearing them.
		if (datas != null && datas.size() > 0) {
			activity.bankBeans.clear();
			activity.bankBeans.addAll(datas);
			activity.bankAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<List<BankBean>>> response) {
		super.onError(response);
	}
}
