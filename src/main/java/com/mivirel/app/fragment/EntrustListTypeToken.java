/*
 * Gson TypeToken capturing BaseBean<List<EntrustBean>> so the generic type survives erasure; it
 * also holds the EntrustFragment passed in.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EntrustBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 获取委托信息接口
 */
class EntrustListTypeToken extends TypeToken<BaseBean<List<EntrustBean>>> {
    final EntrustFragment fragment;

    EntrustListTypeToken(EntrustFragment fragment) {
        this.fragment = fragment;
    }
}
