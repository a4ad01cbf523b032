/*
 * Gson type token for BaseBean<QuickPeiziBean> held by the recharge screen, keeping the generic
 * type at runtime; it only stores the activity reference.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.google.gson.reflect.TypeToken;

class RechargeQuickPeiziTypeToken extends TypeToken<BaseBean<QuickPeiziBean>>
{
  final RechargeActivity activity;

  RechargeQuickPeiziTypeToken(RechargeActivity activity)
  {
    this.activity = activity;
  }
}
