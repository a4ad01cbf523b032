/*
 * Loads one loan's details for PeiziDetailActivity. On a success that carries data, it stores the
 * details in loanDetail and calls updateViews. Errors go only to the shared handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * 读取配资详情数据
 */
class LoanDetailCallback extends ErrorHandlingCallback<BaseBean<LoansDetailBean>> {
    final PeiziDetailActivity activity;

    LoanDetailCallback(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<LoansDetailBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        // A success without data leaves the previous loanDetail and the screen as they were.
        if (httpResponse2.getBody().getData() != null) {
            this.activity.loanDetail = httpResponse2.getBody().getData();
            this.activity.updateViews();
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<LoansDetailBean>> httpResponse2) {
        super.onError(httpResponse2);
    }
}
