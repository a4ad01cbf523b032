/*
 * Gson type token that captures BaseBean<EomBean> at runtime for parsing the intraday response.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EomBean;
import com.google.gson.reflect.TypeToken;

class StockKTimeDetailTypeToken extends TypeToken<BaseBean<EomBean>> {
    final StockKTimeDetailActivity activity;

    StockKTimeDetailTypeToken(StockKTimeDetailActivity activity) {
        this.activity = activity;
    }
}
