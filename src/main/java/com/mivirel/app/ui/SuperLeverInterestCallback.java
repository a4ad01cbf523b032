/*
 * Handles the interest response for SuperLeverActivity. On success it opens PayInterestActivity
 * with the interest, the months, a fixed lever of 4, the principal and the free total fee.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.InterestBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class SuperLeverInterestCallback extends ErrorHandlingCallback<BaseBean<InterestBean>> {

    final SuperLeverActivity activity;
    /**
     * The principal captured when the request was made. It is forwarded unchanged to the payment
     * screen.
     */
    private final String principal;

    SuperLeverInterestCallback(SuperLeverActivity activity, String principal) {
        this.activity = activity;
        this.principal = principal;
    }

	@Override
	public void onSuccess(HttpResponse2<BaseBean<InterestBean>> response) {
		super.onSuccess(response);
		InterestBean bean = response.getBody().getData();
		// The payment screen opens only when both the interest data and the activity bean exist.
		// Otherwise nothing happens.
		if (bean != null && activity.bean != null) {
			activity.startActivity((new Intent(
					activity,
					PayInterestActivity.class))
					.putExtra("interest", bean.getInterest())
					.putExtra("months",
							activity.bean.getMonths())
					.putExtra("lever", 4)
					.putExtra("principal", principal)
					.putExtra("freeTotalFee",bean.getFreeTotalFee()));
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<InterestBean>> response) {
		super.onError(response);
	}
    
}
