/*
 * Gson TypeToken capturing BaseBean<EomBean> so the generic type survives erasure; it also holds
 * its TimesFragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EomBean;
import com.google.gson.reflect.TypeToken;

/**
 * 拉取分时详情接口
 */
class TimesDetailTypeToken extends TypeToken<BaseBean<EomBean>> {
    final TimesFragment fragment;

    TimesDetailTypeToken(TimesFragment fragment) {
        this.fragment = fragment;
    }
}
