/*
 * Loads the warning line, the total money and the loan list into the warning screen. It then ends
 * the list's refresh state on every outcome: data, no data or failure.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansBean;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

class WarningLoansCallback extends ErrorHandlingCallback<BaseBean<LoansBean>> {
	
	final WarningActivity activity;

	WarningLoansCallback(WarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<LoansBean>> response) {
		super.onSuccess(response);
		if (response.body().getData() != null) {
			List<LoansDetailBean> warnings = response.body().getData().getLoans();
			LoansBean data = response.body().getData();
			if (data != null) {
				activity.warningText.setText(DataFormatUtils.formatMoneyWide(data.getWarnLine()));
				activity.moneyText.setText(DataFormatUtils.formatMoneyWide(data.getTotalMoney()));
				// The old rows are cleared every time, so an empty loan list shows an empty list
				// rather than stale rows.
				activity.warnings.clear();
				if(!warnings.isEmpty()){
					activity.warnings.addAll(warnings);
				}
				activity.adapter.notifyDataSetChanged();
			}
		}
		// This sits outside the data check, so the refresh state ends even when the payload is
		// null.
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onError(HttpResponse2<BaseBean<LoansBean>> response) {
		super.onError(response);
		activity.listView.onRefreshComplete();
	}
}
