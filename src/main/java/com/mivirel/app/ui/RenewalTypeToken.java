package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RenewLoanBean;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for parsing BaseBean<RenewLoanBean>.
 */
class RenewalTypeToken extends TypeToken<BaseBean<RenewLoanBean>>
{
  final RenewalActivity activity;

  RenewalTypeToken(RenewalActivity activity)
  {
    this.activity = activity;
  }
}
