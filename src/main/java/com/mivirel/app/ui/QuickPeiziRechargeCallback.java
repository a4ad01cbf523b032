/*
 * Fetches quick-screen data from the recharge screen. When data arrives, it opens
 * QuickPeiziActivity with that data and the entered amount, then closes the recharge screen.
 * Responses with fewer than four levers have their result nulled during parsing, the same rule the
 * quick screen's own loader applies.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;

class QuickPeiziRechargeCallback extends ErrorHandlingCallback<BaseBean<QuickPeiziBean>>
{
  final RechargeActivity activity;
  /**
   * Amount captured at request time and forwarded to QuickPeiziActivity.start.
   */
  private final double amount;

  QuickPeiziRechargeCallback(RechargeActivity activity, double amount)
  {
    this.activity = activity;
    this.amount = amount;
  }

  @Override
  public void onParsed(HttpResponse2<BaseBean<QuickPeiziBean>> response)
  {
    super.onParsed(response);
    if ((response.body() != null) && (response.body().getData() != null) && (response.body().getData().getLevers() != null) && (response.body().getData().getLevers().size() < 4))
      response.setResult((BaseBean<QuickPeiziBean>)null);
  }

  @Override
  public void onError(HttpResponse2<BaseBean<QuickPeiziBean>> response)
  {
    super.onError(response);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<QuickPeiziBean>> response)
  {
    super.onSuccess(response);
    QuickPeiziBean data = response.body().getData();
    // Without data, the recharge screen stays open and a toast reports the load problem.
    if (data != null)
    {
      QuickPeiziActivity.start(this.activity, data, this.amount);
      this.activity.finish();
      return;
    }
    ToastUtils.showPlainToast(this.activity, "数据加载异常");
  }
}
