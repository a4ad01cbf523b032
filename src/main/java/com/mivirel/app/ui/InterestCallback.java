/*
 * Receives the interest figure for PayInterestActivity, stores it in the activity's interest field
 * and shows it formatted in marginText. Errors get only the base handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.InterestBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

/**
 * 显示利息
 */
class InterestCallback extends ErrorHandlingCallback<BaseBean<InterestBean>> {
    final PayInterestActivity activity;

    InterestCallback(PayInterestActivity payInterestActivity) {
        this.activity = payInterestActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<InterestBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        InterestBean interestBean = httpResponse2.getBody().getData();
        // The raw value is kept on the activity, while only the formatted string goes into
        // marginText.
        this.activity.interest = interestBean.getInterest();
        this.activity.marginText.setText(DataFormatUtils.formatMoneyWide(this.activity.interest));
    }

    @Override
    public void onError(HttpResponse2<BaseBean<InterestBean>> httpResponse2) {
        super.onError(httpResponse2);
    }
}
