/*
 * Handles the recharge step response for TradeActivity. Only a next_step of "6" leads anywhere: it
 * opens RechargeActivity with the scsp extra set to 1 and the go_in_y and go_out_alpha transition.
 * Any other step does nothing beyond the inherited success handling.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class RechargeStepCallback extends ErrorHandlingCallback<BaseBean<RechargeBean>> {
	final TradeActivity activity;

	RechargeStepCallback(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(HttpResponse2<BaseBean<RechargeBean>> response) {
		super.onSuccess(response);
		
		String nextStep = response.getBody().getNext_step();
		
		// Calling equals on the constant keeps a null next_step from throwing.
		if("6".equals(nextStep)){
			Intent intent = new Intent(activity, RechargeActivity.class);
			intent.putExtra("scsp", 1);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
		}
	}
	
	@Override
	public void onError(HttpResponse2<BaseBean<RechargeBean>> response) {
		super.onError(response);
	}
}
