/*
 * Gson type token for BaseBean<InterestBean>, so the generic response type survives erasure when
 * parsing; it only stores the activity reference.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.InterestBean;
import com.google.gson.reflect.TypeToken;

class InterestTypeToken2 extends TypeToken<BaseBean<InterestBean>>
{
  final QuickPeiziActivity activity;

  InterestTypeToken2(QuickPeiziActivity activity)
  {
    this.activity = activity;
  }
}
