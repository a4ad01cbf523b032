/*
 * Handles the smart peizi data request for PeiZiActivity. With data present, it opens
 * SuperLeverActivity with the data and the total borrowed money, then returns; without data it
 * shows a load-error toast. Errors get only the shared handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.SmartPeiziBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;

/**
 * 获取智能配资数据
 */
class SmartPeiziCallback extends ErrorHandlingCallback<BaseBean<SmartPeiziBean>> {
    final PeiZiActivity activity;

    SmartPeiziCallback(PeiZiActivity peiZiActivity) {
        this.activity = peiZiActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<SmartPeiziBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        // Unlike QuickPeiziCallback2, this callback has no onParsed screening, so any non-null
        // data is used.
        SmartPeiziBean smartPeiziBean = httpResponse2.getBody().getData();
        if (smartPeiziBean != null) {
            // Passes the total borrowed money, so loans must already be loaded.
            SuperLeverActivity.start(this.activity, smartPeiziBean, this.activity.loans.getTotalBorrowMoney());
            return;
        }
        ToastUtils.showPlainToast(this.activity, "数据加载异常");
    }

    @Override
    public void onError(HttpResponse2<BaseBean<SmartPeiziBean>> httpResponse2) {
        super.onError(httpResponse2);
    }
}
