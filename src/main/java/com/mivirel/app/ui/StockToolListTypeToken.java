/*
 * Gson type token that captures BaseBean<List<StockToolListBean>> at runtime, so list elements
 * parse as StockToolListBean.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockToolListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StockToolListTypeToken extends TypeToken<BaseBean<List<StockToolListBean>>> {
    final StockToolListActivity activity;

    StockToolListTypeToken(StockToolListActivity activity) {
        this.activity = activity;
    }
}
