/*
 * Handles the reply to a card-binding verification code request. Success stores the returned order
 * id and phone number on the activity and starts the resend countdown. Failure calls
 * setVerifyButtonLoading(false).
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class BindCardCodeCallback extends ErrorHandlingCallback<BaseBean<CommBean>> {
	
	final BindCardActivity activity;

	BindCardCodeCallback(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<CommBean>> response) {
		super.onSuccess(response);
		activity.orderId = response.body().getData().order_id;
		activity.cellPhone = response.body().getData().cell;
		// 59999 ms is just under one minute. The timer's onFinish restores the button label when
		// it runs out.
		activity.startCountDown(59999);
	}

	@Override
	public void onError(HttpResponse2<BaseBean<CommBean>> response) {
		super.onError(response);
		activity.setVerifyButtonLoading(false);
	}
}
