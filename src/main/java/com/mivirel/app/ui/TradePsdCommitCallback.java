/*
 * After the trade password commit succeeds, opens TradeMoneyDetailActivity with type 1 and the
 * activity's amount, bank name and bank number as extras. The commit screen itself is not finished
 * here, and errors get only the inherited handling.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class TradePsdCommitCallback extends ErrorHandlingCallback<BaseBean> {
	final TradePsdCommitActivity activity;
	
	TradePsdCommitCallback(TradePsdCommitActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean> response) {
		super.onSuccess(response);
		
		Intent intent = new Intent(activity, TradeMoneyDetailActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("money", activity.amount);
		intent.putExtra("bankname", activity.bankName);
		intent.putExtra("banknum", activity.bankNum);
		activity.startActivity(intent);
		// This is called right after startActivity so Android applies these enter and exit
		// animations to that transition.
		activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
	}
	
	@Override
	public void onError(HttpResponse2<BaseBean> response) {
		super.onError(response);
	}
}
