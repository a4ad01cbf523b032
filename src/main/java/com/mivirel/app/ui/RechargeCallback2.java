/*
 * Handles a recharge request for one loan and amount from PeiziDetailActivity. On success it
 * closes the dialog and, when next_step allows, opens RechargeActivity with that loan and amount.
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

/**
 * 资金充值
 */
class RechargeCallback2 extends ErrorHandlingCallback<BaseBean<RechargeBean>> {
    final PeiziDetailActivity activity;
    private final Dialog dialog;
    private final String loanId;
    private final double money;

    RechargeCallback2(PeiziDetailActivity peiziDetailActivity, Dialog dialog, String str, double money) {
        this.activity = peiziDetailActivity;
        this.dialog = dialog;
        this.loanId = str;
        this.money = money;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RechargeBean>> httpResponse2) {
        // The dialog is dismissed before the shared success handling and only on success; an error
        // leaves it open.
        this.dialog.dismiss();
        super.onSuccess(httpResponse2);
        // RechargeActivity opens only when next_step is empty or "6"; any other step stays on this
        // screen.
        if (TextUtils.isEmpty(httpResponse2.getBody().getNext_step()) || "6".equals(httpResponse2.getBody().getNext_step())) {
            Intent intent = new Intent(this.activity, RechargeActivity.class);
            intent.putExtra("id", this.loanId);
            intent.putExtra("source", 0);
            // The int cast drops the fraction, so 150.75 is sent as 150.
            intent.putExtra("money", (int) this.money);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RechargeBean>> httpResponse2) {
        super.onError(httpResponse2);
    }
}
