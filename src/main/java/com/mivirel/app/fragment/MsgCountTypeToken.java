/*
 * Gson TypeToken capturing BaseBean<MsgCountBean> so the generic type survives erasure; it also
 * holds its StockToolFragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.MsgCountBean;
import com.google.gson.reflect.TypeToken;

/**
 * 拉取消息未读数量接口
 */
class MsgCountTypeToken extends TypeToken<BaseBean<MsgCountBean>> {
    final StockToolFragment fragment;

    MsgCountTypeToken(StockToolFragment fragment) {
        this.fragment = fragment;
    }
}
