/*
 * After a withdrawal is accepted, opens the money detail screen. It passes type 1, the amount
 * given to the constructor, and the bank name and card tail from the stored terms.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class WithdrawSuccessCallback extends ErrorHandlingCallback<BaseBean> {
	
	final WithdrawActivity activity;
	
	private final String money;
	
	WithdrawSuccessCallback(WithdrawActivity activity, String money) {
		this.activity = activity;
		this.money = money;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		Intent intent = new Intent(activity,
				TradeMoneyDetailActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("money", money);
		// This reads activity.withdrawInfo, so the terms callback must already have set it.
		intent.putExtra("bankname",
				activity.withdrawInfo.bankName);
		intent.putExtra("banknum",
				activity.withdrawInfo.tail);
		activity.startActivity(intent);
		// The custom enter and exit animations replace the default transition. The call has to
		// follow startActivity.
		activity.overridePendingTransition(R.anim.go_in_y,
				R.anim.go_out_alpha);
	}

	@Override
	public void onError(HttpResponse2<BaseBean> response) {
		super.onError(response);
	}
}
