package com.mivirel.app.ui;

import android.text.TextUtils;

import com.mivirel.app.AppContext;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.IdBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DialogUtils;

/**
 * Keeps the password, amount and rate so that the same order can be sent again on certain error
 * codes.
 */
class BuyInSubmitCallback extends ErrorHandlingCallback<BaseBean<IdBean>> {
    final BuyInActivity activity;
    private final String tradePassword;
    private final double amount;
    private final double rate;

    BuyInSubmitCallback(BuyInActivity activity, String tradePassword, double amount, double rate) {
        this.activity = activity;
        this.tradePassword = tradePassword;
        this.amount = amount;
        this.rate = rate;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<IdBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        // The submitting flag is cleared first so that another submit is allowed.
        activity.submitting = false;
        BaseBean<IdBean> baseBean = httpResponse2.getBody();
        String id = baseBean.getData().getId();
        AppContext.needTradePassword = false;
        if (activity.tradeDialog != null) {
            activity.tradeDialog.dismiss();
        }
        // A result dialog appears only when the reply has a non-empty id. Which dialog is shown
        // depends on whether type is 0.
        if (!TextUtils.isEmpty(id)) {
            if (activity.type == 0) {
                DialogUtils.showOperationDialog(activity);
            } else {
                DialogUtils.showSellOperationDialog(activity);
            }
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<IdBean>> httpResponse2) {
        super.onError(httpResponse2);
        activity.submitting = false;
        if (activity.tradeDialog != null) {
            // On error the password dialog is cleared, not dismissed.
            activity.tradeDialog.clearPassword();
        }
        if(null!=httpResponse2.getBody()){
            // Codes 12000 and 12002 resend the same order. For 12002, needTradePassword is cleared
            // after the resend has started.
            if(httpResponse2.getBody().getCode() == 12000 ){
                activity.commitOrder(tradePassword, amount, rate);
            }else if(httpResponse2.getBody().getCode() == 12002 ){
                activity.commitOrder(tradePassword, amount, rate);
                AppContext.needTradePassword = false;
            }
        }
    }
}
