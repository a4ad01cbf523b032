/*
 * Gson TypeToken whose getType() returns BaseBean<RepaymentBean>, the response type
 * RepaymentCallback handles for PeiziDetailActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RepaymentBean;
import com.google.gson.reflect.TypeToken;

/**
 * 还款 
 */
class RepaymentTypeToken extends TypeToken<BaseBean<RepaymentBean>> {
    final PeiziDetailActivity activity;

    RepaymentTypeToken(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }
}
