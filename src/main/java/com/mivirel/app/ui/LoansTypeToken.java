/*
 * Gson TypeToken whose getType() returns BaseBean<LoansBean>, the paged list response that
 * LoansCallback applies to PeiZiActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansBean;
import com.google.gson.reflect.TypeToken;

/**
     * 获取配资列表数据
     */
    class LoansTypeToken extends TypeToken<BaseBean<LoansBean>> {
        final PeiZiActivity activity;

    LoansTypeToken(PeiZiActivity peiZiActivity) {
            this.activity = peiZiActivity;
        }
}
