/*
 * Gson TypeToken capturing BaseBean<FaviruteStockList> so the generic type survives erasure; it
 * also holds the ZiXuanFragment passed in.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FaviruteStockList;
import com.google.gson.reflect.TypeToken;

/**
 * 自选股信息
 */
class FavoriteStockTypeToken extends TypeToken<BaseBean<FaviruteStockList>> {
    final ZiXuanFragment fragment;

    FavoriteStockTypeToken(ZiXuanFragment fragment) {
        this.fragment = fragment;
    }
}
