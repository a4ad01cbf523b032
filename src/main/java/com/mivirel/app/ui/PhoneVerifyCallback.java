/*
 * On successful phone verification, opens ValidateIdentityActivity on top of ValidatePhoneActivity
 * without finishing it. That screen stays on the stack until IdentityVerifyCallback finishes it by
 * class. The onError override adds nothing beyond the inherited handling.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class PhoneVerifyCallback extends ErrorHandlingCallback<BaseBean<LoginBean>> {
	final ValidatePhoneActivity activity;
	
	PhoneVerifyCallback(ValidatePhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<LoginBean>> response) {
		super.onSuccess(response);
		activity.startActivity(new Intent(activity, ValidateIdentityActivity.class));
	}
	
	@Override
	public void onError(HttpResponse2<BaseBean<LoginBean>> response) {
		super.onError(response);
	}
}
