/*
 * Gson TypeToken capturing BaseBean<List<UnLoginBean>> so the generic type survives erasure; it
 * also holds its UnLoginHomeFragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.UnLoginBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 未登录首页列表接口
 */
class UnLoginListTypeToken extends TypeToken<BaseBean<List<UnLoginBean>>> {
    final UnLoginHomeFragment fragment;

    UnLoginListTypeToken(UnLoginHomeFragment fragment) {
        this.fragment = fragment;
    }
}
