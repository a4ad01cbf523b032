/*
 * Gson type token that keeps the generic type BaseBean of TimelyOrderFormBean, which erasure would
 * otherwise lose.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.TimelyOrderFormBean;
import com.google.gson.reflect.TypeToken;

class PankouTypeToken extends TypeToken<BaseBean<TimelyOrderFormBean>> {
  final PankouFragment fragment;

  PankouTypeToken(PankouFragment fragment) {
    this.fragment = fragment;
  }
}
