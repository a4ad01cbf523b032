/*
 * After the phone check succeeds, opens the next screen chosen by the server's business code. The
 * code and the entered number are passed along.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class VerifyMobileCallback extends ErrorHandlingCallback<BaseBean> {
	
	final VerifyMoblieActivity activity;
	
	private final String cell;
	
	VerifyMobileCallback(VerifyMoblieActivity activity, String cell) {
		this.activity = activity;
		this.cell = cell;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		int bizCode = response.body().getBizCode();
		Intent intent = null;
		// bizCode 1001 leads to registration, anything else to login
		if(bizCode == 1001){
			intent = new Intent(activity,RegistActivity.class);
		}else{
			intent = new Intent(activity,LoginActivity.class);
		}
		// Both target screens get the same extras: the raw bizCode and the number given to this
		// callback's constructor.
		intent.putExtra("bizCode", bizCode);
		intent.putExtra("cell", cell);
		activity.startActivity(intent);
	}

	@Override
	public void onError(HttpResponse2<BaseBean> response) {
		super.onError(response);
	}
	
}
