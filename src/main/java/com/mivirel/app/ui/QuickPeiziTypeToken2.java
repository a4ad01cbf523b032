/*
 * Gson type token for BaseBean<QuickPeiziBean> used by the quick screen; it keeps the generic type
 * at runtime and only stores the activity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.google.gson.reflect.TypeToken;

class QuickPeiziTypeToken2 extends TypeToken<BaseBean<QuickPeiziBean>>
{
  final QuickPeiziActivity activity;

  QuickPeiziTypeToken2(QuickPeiziActivity activity)
  {
    this.activity = activity;
  }
}
