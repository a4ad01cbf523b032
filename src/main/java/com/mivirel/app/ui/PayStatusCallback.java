/*
 * Handles each payment-status response for PayConfirmActivity. When data arrives, it saves the
 * data to commBean, prepares an Intent with the amount, bank and id extras, and picks the next
 * screen from trade_status and sourceType. A recognised status removes the task, stops the status
 * query, closes RechargeActivity and moves on. A response without data also removes the task and
 * stops the query, then shows a toast.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.R;
import com.mivirel.app.ActivityStack;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;

/**
 * 查询支付状态
 */
class PayStatusCallback extends ErrorHandlingCallback<BaseBean<CommBean>> {
    final PayConfirmActivity activity;

    PayStatusCallback(PayConfirmActivity payConfirmActivity) {
        this.activity = payConfirmActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<CommBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        if (httpResponse2.getBody().getData() != null) {
            this.activity.commBean = httpResponse2.getBody().getData();
            Intent intent = new Intent();
            boolean handled = false;
            intent.putExtra("type", 0);
            intent.putExtra("money", this.activity.money);
            intent.putExtra("pzmoney", this.activity.pzMoney);
            intent.putExtra("bankname", this.activity.rechargeBean.bankName);
            intent.putExtra("banknum", this.activity.rechargeBean.endNumber);
            intent.putExtra("id", this.activity.source);
            // Statuses 1, 4 and 6 go to TradeMoneyDetailActivity when sourceType is 0, and to
            // StartFundraisingActivity otherwise. Status 2 goes to RechargeFailActivity or
            // PeiziFailActivity by the same test; for example, status 2 with sourceType 1 opens
            // PeiziFailActivity.
            switch (this.activity.commBean.trade_status) {
                case 1:
                case 6:
                    intent.setClass(this.activity, this.activity.sourceType == 0 ? TradeMoneyDetailActivity.class : StartFundraisingActivity.class);
                    this.activity.removeTask(httpResponse2);
                    handled = true;
                    break;
                case 2:
                    intent.setClass(this.activity, this.activity.sourceType == 0 ? RechargeFailActivity.class : PeiziFailActivity.class);
                    this.activity.removeTask(httpResponse2);
                     handled=true;
                    break;
                case 4:
                    intent.setClass(this.activity, this.activity.sourceType == 0 ? TradeMoneyDetailActivity.class : StartFundraisingActivity.class);
                    this.activity.removeTask(httpResponse2);
                    handled = true;
                    break;
            }
            // Any other trade_status leaves handled false: no task is removed, stopStatusQuery is
            // not called and this screen stays open, though commBean has already been updated.
            if (handled) {
                this.activity.stopStatusQuery();
                ActivityStack.getInstance().finishActivityByClass(RechargeActivity.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
                this.activity.finish();
            }
        } else {
            this.activity.removeTask(httpResponse2);
            this.activity.stopStatusQuery();
            ToastUtils.showPlainToast(this.activity, "数据加载失败");
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<CommBean>> httpResponse2) {
        super.onError(httpResponse2);
    }
}
