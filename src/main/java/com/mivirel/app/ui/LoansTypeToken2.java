/*
 * Gson type token for BaseBean<LoansBean>, keeping the generic type available at runtime; it holds
 * only the activity reference.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansBean;
import com.google.gson.reflect.TypeToken;

class LoansTypeToken2 extends TypeToken<BaseBean<LoansBean>>
{
  final RechargeActivity activity;

  LoansTypeToken2(RechargeActivity activity)
  {
    this.activity = activity;
  }
}
