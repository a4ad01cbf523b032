/*
 * Handles the payment submission from PayConfirmActivity. On success it carries the activity's
 * payment state into RechargeStatusActivity. Errors get only the shared handling and keep the user
 * on the confirm screen.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * 支付
 */
class PayResultCallback extends ErrorHandlingCallback<BaseBean> {
    final PayConfirmActivity activity;

    PayResultCallback(PayConfirmActivity payConfirmActivity) {
        this.activity = payConfirmActivity;
    }

    /**
     * Runs finishOldActivities, opens the recharge status screen, then closes this one.
     */
    @Override
    public void onSuccess(HttpResponse2<BaseBean> httpResponse2) {
        super.onSuccess(httpResponse2);
        this.activity.finishOldActivities();
        Intent intent = new Intent(this.activity, RechargeStatusActivity.class);
        // The extras copy the activity's fields as they stand now. Note that "source" takes
        // sourceType while "id" takes source. The orderId value comes from commBean, which must
        // already be set, as SendCodeCallback and PayStatusCallback set it.
        intent.putExtra("source", this.activity.sourceType);
        intent.putExtra("money", this.activity.money);
        intent.putExtra("pzmoney", this.activity.pzMoney);
        intent.putExtra("rechargebean", this.activity.rechargeBean);
        intent.putExtra("id", this.activity.source);
        intent.putExtra("orderId", this.activity.commBean.order_id);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
        this.activity.finish();
    }

    @Override
    public void onError(HttpResponse2<BaseBean> httpResponse2) {
        super.onError(httpResponse2);
    }
}
