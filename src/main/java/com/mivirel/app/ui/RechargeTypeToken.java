/*
 * Gson TypeToken whose getType() returns BaseBean<RechargeBean>, the response type
 * RechargeCallback2 handles for PeiziDetailActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.google.gson.reflect.TypeToken;

/**
 * 充值 
 */
class RechargeTypeToken extends TypeToken<BaseBean<RechargeBean>> {
    final PeiziDetailActivity activity;

    RechargeTypeToken(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }
}
