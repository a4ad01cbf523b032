/*
 * Gson TypeToken capturing BaseBean<ArrayList<StockBean>> so the generic type survives erasure; it
 * also holds its ZiXuanFragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 自选列表
 */
class StockListTypeToken extends TypeToken<BaseBean<ArrayList<StockBean>>> {
    final ZiXuanFragment fragment;

    StockListTypeToken(ZiXuanFragment fragment) {
        this.fragment = fragment;
    }
}
