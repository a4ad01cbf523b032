/*
 * Gson TypeToken capturing BaseBean<List<StockToolBean>> so the generic type survives erasure; it
 * also holds its StockToolFragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockToolBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 股票工具列表接口
 */
class StockToolListTypeToken extends TypeToken<BaseBean<List<StockToolBean>>>{
    final StockToolFragment fragment;

    StockToolListTypeToken(StockToolFragment fragment) {
        this.fragment = fragment;
    }
}
