/*
 * Gson type token for BaseBean<RechargeBean>, the recharge info response type; it keeps the
 * generic type at runtime and only holds the activity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.google.gson.reflect.TypeToken;

class RechargeTypeToken2 extends TypeToken<BaseBean<RechargeBean>>
{
  final RechargeActivity activity;

  RechargeTypeToken2(RechargeActivity activity)
  {
    this.activity = activity;
  }
}
