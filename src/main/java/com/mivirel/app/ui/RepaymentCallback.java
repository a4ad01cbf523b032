/*
 * Handles repayment for PeiziDetailActivity. On success it calls showDialog with 1, a title and
 * the repaid amount. On error code 30009 with a non-empty tip, it calls showDialog with 2, the
 * amount still needed and the tip's parts.
 */
package com.mivirel.app.ui;

import android.text.TextUtils;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RepaymentBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

/**
 * 还款
 */
class RepaymentCallback extends ErrorHandlingCallback<BaseBean<RepaymentBean>> {
    final PeiziDetailActivity activity;

    RepaymentCallback(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RepaymentBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        // The amount shown is loanDetail's should-repay figure, formatted and followed by " 元"; it
        // is not a value from the response.
        this.activity.showDialog(0.0d, 1, "成功还款", new StringBuilder(String.valueOf(DataFormatUtils.formatMoneyWide(this.activity.loanDetail.getShouldRepaymentMoney()))).append(" 元").toString());
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RepaymentBean>> httpResponse2) {
        super.onError(httpResponse2);
        // 余额不足时按提示文字弹出充值对话框
        if (!(httpResponse2.getBody() == null || httpResponse2.getBody().getData() == null || TextUtils.isEmpty(httpResponse2.getBody().getData().getTip()) || httpResponse2.getBody().getCode() != 30009)) {
            // The tip is split on "~" into the strings passed to showDialog; for example, "A~B"
            // gives two strings.
            String[] split = httpResponse2.getBody().getData().getTip().split("~");
            this.activity.showDialog(httpResponse2.getBody().getData().getNeedRechargeMoney(), 2, split);
        }
    }
}
