/*
 * Handles the response to a renewal recharge request from RenewalActivity. On success it closes
 * the pending dialog and runs the shared ErrorHandlingCallback handling. When the body's next step
 * is empty or "6", it opens RechargeActivity with the renewal id, the requested amount and the
 * activity's borrowed money. In every success case the renewal screen then finishes. Errors go
 * only to the base handler.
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

class RenewalRechargeCallback extends ErrorHandlingCallback<BaseBean<RechargeBean>>
{
    private final double amount;

    private final Dialog dialog;

    final RenewalActivity activity;

    RenewalRechargeCallback(RenewalActivity activity, Dialog dialog, double amount)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RechargeBean>> response)
    {
        dialog.dismiss();

        super.onSuccess(response);
        if (TextUtils.isEmpty(response.getBody().getNext_step()) || "6".equals(response.getBody().getNext_step()))
        {
            Intent i = new Intent(activity, RechargeActivity.class);
            i.putExtra("id", activity.id);
            i.putExtra("source", 1);
            // The int casts drop the fraction, so an amount of 1500.75 is sent as 1500.
            i.putExtra("money", (int) amount);
            i.putExtra("pzmoney", (int) activity.detailBean.getBorrowMoney());
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
        }
        activity.finish();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RechargeBean>> response)
    {
        super.onError(response);
    }
}
