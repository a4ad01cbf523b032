/*
 * Gson type token that captures BaseBean<StockMoreDetailBean> at runtime for parsing the
 * more-detail response.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockMoreDetailBean;
import com.google.gson.reflect.TypeToken;

class StockMoreDetailTypeToken extends TypeToken<BaseBean<StockMoreDetailBean>> {
    final StockMoreDetailActivity activity;

    StockMoreDetailTypeToken(StockMoreDetailActivity activity) {
        this.activity = activity;
    }
}
