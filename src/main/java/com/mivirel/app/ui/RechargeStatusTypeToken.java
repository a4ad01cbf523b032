/*
 * Gson type token for BaseBean<CommBean> used for recharge status responses; it keeps the generic
 * type at runtime and stores the activity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.google.gson.reflect.TypeToken;

class RechargeStatusTypeToken extends TypeToken<BaseBean<CommBean>>
{
  final RechargeStatusActivity activity;

  RechargeStatusTypeToken(RechargeStatusActivity activity)
  {
    this.activity = activity;
  }
}
