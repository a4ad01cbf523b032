/*
 * After an SMS code request succeeds, stores the returned bizCode on ValidatePhoneActivity and
 * starts a countdown of 59999 ms, just under a minute. On error it takes the code button out of
 * its counting state.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class SmsCodeCallback extends ErrorHandlingCallback<BaseBean> {
	final ValidatePhoneActivity activity;
	
	SmsCodeCallback(ValidatePhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		activity.bizCode = response.getBody().getBizCode();
		activity.startCountDown(59999L);
	}
	
	@Override
	public void onError(HttpResponse2<BaseBean> response) {
		super.onError(response);
		activity.setCodeButtonCounting(false);
	}
}
