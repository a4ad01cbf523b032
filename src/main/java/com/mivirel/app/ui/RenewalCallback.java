/*
 * Handles a renewal request. Success opens StartFundraisingActivity with the loan id, the borrowed
 * amount, type 1 and the whole returned bean. An error with code 30004 and data instead offers a
 * recharge of the difference in a dialog.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RenewLoanBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class RenewalCallback extends ErrorHandlingCallback<BaseBean<RenewLoanBean>>
{
  final RenewalActivity activity;

  RenewalCallback(RenewalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(HttpResponse2<BaseBean<RenewLoanBean>> response)
  {
    super.onError(response);
    // 30004: available balance too low, offer to recharge the difference
    if ((response.body() != null) && (response.body().getCode() == 30004) && (response.body().getData() != null))
      this.activity.showRechargeDialog(response.body().getData().getDiffMoney(), "可用余额不足", "是否充值？");
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<RenewLoanBean>> response)
  {
    super.onSuccess(response);
    RenewLoanBean data = response.body().getData();
    Intent intent = new Intent(this.activity, StartFundraisingActivity.class);
    intent.putExtra("id", this.activity.id);
    // The borrow money is cast to int, dropping any fraction, so 12345.67 becomes 12345.
    intent.putExtra("pzmoney", (int)data.getBorrowMoney());
    intent.putExtra("type", 1);
    // The whole bean travels as an extra, so RenewLoanBean has to be a type putExtra accepts, such
    // as Parcelable or Serializable.
    intent.putExtra("loanBean", data);
    this.activity.startActivity(intent);
    this.activity.overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
  }
}
