/*
 * Gson TypeToken capturing BaseBean<List<DealBean>> so the generic type survives erasure; it also
 * holds the DealFragment it was made with.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.DealBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 获取成交回报信息接口
 */
class DealListTypeToken extends TypeToken<BaseBean<List<DealBean>>> {
    final DealFragment fragment;

    DealListTypeToken(DealFragment fragment) {
        this.fragment = fragment;
    }
}
