/*
 * Fills RepaymentDetailActivity's four amount views from a successful repayment detail response.
 * The four amounts are money awaiting repayment, borrowed money, money actually repaid and
 * accumulated penalty interest, each formatted by DataFormatUtils.formatMoney. Errors are left to
 * the base callback.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RepaymentBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

class RepaymentDetailUpdateCallback extends ErrorHandlingCallback<BaseBean<RepaymentBean>>
{
    final RepaymentDetailActivity activity;

    RepaymentDetailUpdateCallback(RepaymentDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RepaymentBean>> response)
    {
        super.onSuccess(response);
        // Requires a body with non-null data, since each line calls getData() directly.
        activity.wait.setText(DataFormatUtils.formatMoney(response.getBody().getData().getWaitRepaymentMoney()));
        activity.borrow.setText(DataFormatUtils.formatMoney(response.getBody().getData().getBorrowMoney()));
        activity.actual.setText(DataFormatUtils.formatMoney(response.getBody().getData().getActualRepaymentMoney()));
        activity.accumulate.setText(DataFormatUtils.formatMoney(response.getBody().getData().getAccumulatedPenaltyInterest()));
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RepaymentBean>> response)
    {
        super.onError(response);
    }
}
