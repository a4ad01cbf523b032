/*
 * On a successful identity check, asks ActivityStack to finish ValidatePhoneActivity, opens
 * TradePsdActivity with find_psd set to true, and finishes this screen. Errors get only the
 * inherited handling, and the screen stays open.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class IdentityVerifyCallback extends ErrorHandlingCallback<BaseBean> {
	final ValidateIdentityActivity activity;
	
	IdentityVerifyCallback(ValidateIdentityActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		
		ActivityStack.getInstance().finishActivityByClass(ValidatePhoneActivity.class);
		activity.startActivity(new Intent(activity, TradePsdActivity.class).putExtra("find_psd", true));
		activity.finish();
	}
}
