/*
 * Gson TypeToken capturing BaseBean<UnLoginBean> so the generic type survives erasure; it also
 * holds its UnLoginHomeFragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.UnLoginBean;
import com.google.gson.reflect.TypeToken;

/**
 * 未登录首页详情接口
 */
class UnLoginSecondDetailTypeToken extends TypeToken<BaseBean<UnLoginBean>>{
    final UnLoginHomeFragment fragment;

    UnLoginSecondDetailTypeToken(UnLoginHomeFragment fragment) {
        this.fragment = fragment;
    }
}
