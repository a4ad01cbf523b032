/*
 * Fills the recharge screen from the recharge info response. It stores the bean on the activity,
 * shows the formatted balance, and builds limit texts from the minimum, per-time maximum and
 * per-day maximum.
 */
package com.mivirel.app.ui;

import android.text.Html;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

class RechargeInfoCallback extends ErrorHandlingCallback<BaseBean<RechargeBean>>
{
  final RechargeActivity activity;

  RechargeInfoCallback(RechargeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(HttpResponse2<BaseBean<RechargeBean>> response)
  {
    super.onError(response);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<RechargeBean>> response)
  {
    super.onSuccess(response);
    // bean is stored first because every text line below reads it back through activity.bean.
    this.activity.bean = response.body().getData();
    this.activity.accountText.setText(DataFormatUtils.formatMoneyWide(this.activity.bean.amount));
    // The two maximums are divided by 10000 because the text states them in units of 万 (ten
    // thousand), while the minimum is shown as is.
    this.activity.infoText.setText("单笔充值不小于" + this.activity.bean.minRechargeLimit + "元，不多于" + this.activity.bean.maxLimitPerTime / 10000 + "万元，单日上限" + this.activity.bean.maxLimitPerDay / 10000 + "万元");
    // Html.fromHtml renders the font tag, so the per-time limit appears in the given color inside
    // the sentence.
    this.activity.bottomInfoText.setText(Html.fromHtml("如单笔充值金额超过<font color='#ff4747'>" + this.activity.bean.maxLimitPerTime / 10000 + "万元</font>，请使用以下方式充值:"));
  }
}
