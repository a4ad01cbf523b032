/*
 * Gson type token for BaseBean<LoginBean>, the registration response type, kept at runtime; it
 * only stores the activity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.google.gson.reflect.TypeToken;

class RegistTypeToken extends TypeToken<BaseBean<LoginBean>>
{
  final RegistActivity activity;

  RegistTypeToken(RegistActivity activity)
  {
    this.activity = activity;
  }
}
