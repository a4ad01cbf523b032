/*
 * Handles the renewal request for the loan shown in PeiziDetailActivity. On success it opens
 * RenewalActivity with the renewal data and the loan's id, combined rate and borrowed amount. On
 * error code 30004 with data, it offers a recharge dialog for the shortfall.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RenewLoanBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * 读取续期信息 并进入续期页面
 */
class RenewLoanCallback extends ErrorHandlingCallback<BaseBean<RenewLoanBean>> {
    final PeiziDetailActivity activity;

    RenewLoanCallback(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RenewLoanBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        // The loan fields come from the activity's loanDetail, which must already be loaded when
        // this response arrives.
        this.activity.startActivity(new Intent(this.activity, RenewalActivity.class).putExtra("detailBean", httpResponse2.getBody().getData()).putExtra("id", this.activity.loanDetail.getId()).putExtra("money", httpResponse2.getBody().getData()).putExtra("percent", this.activity.loanDetail.getCombinedRate()).putExtra("borrow_money", this.activity.loanDetail.getBorrowMoney()));
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RenewLoanBean>> httpResponse2) {
        super.onError(httpResponse2);
        // 余额不足时提示充值
        if (!(httpResponse2.getBody() == null || httpResponse2.getBody().getCode() != 30004 || httpResponse2.getBody().getData() == null)) {
            this.activity.showDialog(httpResponse2.getBody().getData().getDiffMoney(), 2, "可用余额不足", "是否充值？");
        }
    }
}
