/*
 * On a successful loans response, passes the total borrowed money from the response data to the
 * activity's loadRechargeLoan. Errors get only the base callback's handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class LoansCallback2 extends ErrorHandlingCallback<BaseBean<LoansBean>>
{
  final RechargeActivity activity;

  LoansCallback2(RechargeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(HttpResponse2<BaseBean<LoansBean>> response)
  {
    super.onError(response);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<LoansBean>> response)
  {
    super.onSuccess(response);
    this.activity.loadRechargeLoan(response.body().getData().getTotalBorrowMoney());
  }
}
