/*
 * Acts on a recharge status response. The returned trade_status picks the next screen. An intent
 * is filled with the activity's amounts, bank details and loan id, the request task is removed,
 * and both the recharge and status screens give way to the next one. A status it does not settle
 * leaves everything as is. A response without data removes the task and shows a toast.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;

class RechargeStatusCallback extends ErrorHandlingCallback<BaseBean<CommBean>>
{
  final RechargeStatusActivity activity;

  RechargeStatusCallback(RechargeStatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(HttpResponse2<BaseBean<CommBean>> response)
  {
    super.onError(response);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<CommBean>> response)
  {
    super.onSuccess(response);
    if (response.body().getData() != null)
    {
      CommBean data = response.body().getData();
      Intent intent = new Intent();
      // type 0 is sent here; the renewal path sends type 1 under the same id and pzmoney keys.
      intent.putExtra("type", 0);
      intent.putExtra("money", this.activity.money);
      intent.putExtra("pzmoney", this.activity.pzMoney);
      intent.putExtra("bankname", this.activity.bean.bankName);
      intent.putExtra("banknum", this.activity.bean.endNumber);
      intent.putExtra("id", this.activity.loanId);
      boolean finished;
      // Statuses 1, 4 and 6 go to TradeMoneyDetailActivity when source is 0 and to
      // StartFundraisingActivity otherwise. Status 2 goes to RechargeFailActivity. Status 3 and
      // any other value leave finished false, so nothing happens.
      switch (data.trade_status)
      {
      case 1:
      case 6:
        intent.setClass(this.activity, this.activity.source == 0 ? TradeMoneyDetailActivity.class : StartFundraisingActivity.class);
        // removeTask is called only in settled cases; status 3 and unknown values never reach it.
        this.activity.removeTask(response);
        finished = true;
        break;
      case 2:
        intent.setClass(this.activity, RechargeFailActivity.class);
        this.activity.removeTask(response);
        finished = true;
        break;
      case 3:
        finished = false;
        break;
      case 4:
        intent.setClass(this.activity, this.activity.source == 0 ? TradeMoneyDetailActivity.class : StartFundraisingActivity.class);
        this.activity.removeTask(response);
        finished = true;
        break;
      default:
        finished = false;
        break;
      }
      if (finished)
      {
        // RechargeActivity is closed through the activity stack before the next screen starts.
        // This screen then finishes with the go_in_y and go_out_alpha animations.
        ActivityStack.getInstance().finishActivityByClass(RechargeActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
        this.activity.finish();
      }
      return;
    }
    this.activity.removeTask(response);
    ToastUtils.showPlainToast(this.activity, "数据加载失败");
  }
}
