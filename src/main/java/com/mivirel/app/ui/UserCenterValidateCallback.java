/*
 * On a successful validation request from UserCenterActivity, opens ValidatePhoneActivity without
 * finishing the user center. Errors get only the inherited handling.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class UserCenterValidateCallback extends ErrorHandlingCallback<BaseBean> {
	final UserCenterActivity activity;
	
	UserCenterValidateCallback(UserCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		activity.startActivity(new Intent(activity, ValidatePhoneActivity.class));
	}
}
