/*
 * Uses a response to decide whether MyAccountFragment opens another screen. Only a next_step equal
 * to "6" leads anywhere: RechargeActivity with extra scsp set to 1 when requestType is 0, and
 * WithdrawActivity for any other requestType. Both screens use the same enter and exit animations.
 * Any other next_step, and any error, leaves the user on the current screen.
 */
package com.mivirel.app.fragment;

import android.content.Intent;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.ui.RechargeActivity;
import com.mivirel.app.ui.WithdrawActivity;

class RechargeCallback extends ErrorHandlingCallback<BaseBean<RechargeBean>> {
	final MyAccountFragment fragment;
	private final int requestType;

	RechargeCallback(MyAccountFragment fragment, int requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<RechargeBean>> response) {
		super.onSuccess(response);
		Intent intent;

		// Calling equals on the literal makes a null next_step a plain mismatch instead of an
		// exception.
		if ("6".equals(response.getBody().getNext_step())) {
			if (requestType == 0) {// 充值
				intent = new Intent(fragment.getActivity(),
						RechargeActivity.class);
				intent.putExtra("scsp", 1);
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(
						R.anim.go_in_y, R.anim.go_out_alpha);
			} else {// 取现
				intent = new Intent(fragment.getActivity(),
						WithdrawActivity.class);
				fragment.startActivity(intent);
				fragment.getActivity().overridePendingTransition(
						R.anim.go_in_y, R.anim.go_out_alpha);
			}
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<RechargeBean>> response) {
		super.onError(response);

	}
}
