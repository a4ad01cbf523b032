/*
 * Gson type token that captures the full generic type BaseBean<StockBean> at runtime, so the
 * nested bean can be parsed.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.google.gson.reflect.TypeToken;

class StockDetailTypeToken extends TypeToken<BaseBean<StockBean>> {
    final StockDetailActivity activity;

    StockDetailTypeToken(StockDetailActivity activity) {
        this.activity = activity;
    }
}
