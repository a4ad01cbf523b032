/*
 * Stores the interest and free total fee from a successful InterestBean reply on
 * PayBenjinActivity, then calls refreshAmounts. Errors get only the base class handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.InterestBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class PayInterestCallback extends ErrorHandlingCallback<BaseBean<InterestBean>>
{

    PayInterestCallback(PayBenjinActivity paybenjinactivity)
    {
        super();
        activity = paybenjinactivity;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<InterestBean>> httpresponse2)
    {
        super.onError(httpresponse2);
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<InterestBean>> httpresponse2)
    {
        super.onSuccess(httpresponse2);
        InterestBean interestbean = httpresponse2.getBody().getData();
        activity.interest=(interestbean.getInterest());
        activity.freeTotalFee=(interestbean.getFreeTotalFee());
        // refreshAmounts runs last, after both fields hold the new values.
        activity.refreshAmounts();
    }

    final PayBenjinActivity activity;
}
