/*
 * Gson type token for a raw BaseBean result, created with a reference to StockControlActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class StockControlResultTypeToken extends TypeToken<BaseBean> {
    final StockControlActivity activity;

    StockControlResultTypeToken(StockControlActivity activity) {
        this.activity = activity;
    }
}
