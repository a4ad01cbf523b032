/*
 * When setting the trade password succeeds, shows a plain toast and finishes TradePsdActivity.
 * Failures get the inherited error handling, and the screen stays open.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;

class TradePsdSetCallback extends ErrorHandlingCallback<BaseBean> {
	final TradePsdActivity activity;
	
	TradePsdSetCallback(TradePsdActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		ToastUtils.showPlainToast(activity, "设置成功");
		activity.finish();
	}
}
