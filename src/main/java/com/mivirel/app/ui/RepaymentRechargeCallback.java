/*
 * Handles the recharge request started from the repayment detail screen. After the base success
 * handling, if the next step is empty or "6", it closes the dialog and opens RechargeActivity with
 * source 0 and the amount. Otherwise the dialog stays open and nothing else happens. Unlike the
 * renewal callback, the detail screen is not finished.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class RepaymentRechargeCallback extends ErrorHandlingCallback<BaseBean<RechargeBean>>
{
    private final float amount;

    private final Dialog dialog;

    final RepaymentDetailActivity activity;

    RepaymentRechargeCallback(RepaymentDetailActivity activity, Dialog dialog, float amount)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RechargeBean>> response)
    {
        super.onSuccess(response);
        if (TextUtils.isEmpty(response.getBody().getNext_step()) || "6".equals(response.getBody().getNext_step()))
        {
            dialog.dismiss();
            Intent it = new Intent(activity, RechargeActivity.class);
            it.putExtra("source", 0);
            // The int cast drops the fraction, so 99.9f is sent as 99.
            it.putExtra("money", (int) amount);
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RechargeBean>> response)
    {
        super.onError(response);
    }
}
