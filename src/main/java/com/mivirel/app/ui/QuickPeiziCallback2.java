/*
 * Handles the quick peizi data request for PeiZiActivity. onParsed screens the lever list, and
 * onSuccess opens QuickPeiziActivity with the data and the total borrowed money. When the body has
 * no data, onSuccess shows a toast instead.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;

/**
 * 获取快速配资数据
 */
class QuickPeiziCallback2 extends ErrorHandlingCallback<BaseBean<QuickPeiziBean>> {
    final PeiZiActivity activity;

    QuickPeiziCallback2(PeiZiActivity peiZiActivity) {
        this.activity = peiZiActivity;
    }

    @Override
    public void onParsed(HttpResponse2<BaseBean<QuickPeiziBean>> httpResponse2) {
        super.onParsed(httpResponse2);
        // 杠杆档位不足 4 个时丢弃数据
        if (!(httpResponse2.getBody() == null || httpResponse2.getBody().getData() == null || httpResponse2.getBody().getData().getLevers() == null || httpResponse2.getBody().getData().getLevers().size() >= 4)) {
            httpResponse2.setResult((BaseBean<QuickPeiziBean>) null);
        }
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<QuickPeiziBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        QuickPeiziBean quickPeiziBean = httpResponse2.getBody().getData();
        if (quickPeiziBean != null) {
            // Passes the total borrowed money, so loans must already be loaded.
            QuickPeiziActivity.start(this.activity, quickPeiziBean, this.activity.loans.getTotalBorrowMoney());
            return;
        }
        ToastUtils.showPlainToast(this.activity, "数据加载异常");
    }

    @Override
    public void onError(HttpResponse2<BaseBean<QuickPeiziBean>> httpResponse2) {
        super.onError(httpResponse2);
    }
}
