/*
 * Gson TypeToken whose getType() returns BaseBean<InterestBean>, the same shape that
 * InterestCallback reads for PayInterestActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.InterestBean;
import com.google.gson.reflect.TypeToken;

/**
 * 获取利息
 */
class InterestTypeToken extends TypeToken<BaseBean<InterestBean>> {
    final PayInterestActivity activity;

    InterestTypeToken(PayInterestActivity payInterestActivity) {
        this.activity = payInterestActivity;
    }
}
