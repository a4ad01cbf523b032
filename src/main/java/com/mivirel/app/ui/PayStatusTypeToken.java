/*
 * Gson TypeToken whose getType() returns BaseBean<CommBean>, the status response that
 * PayStatusCallback reads for PayConfirmActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.google.gson.reflect.TypeToken;

/**
 * 支付结果
 */
class PayStatusTypeToken extends TypeToken<BaseBean<CommBean>> {
    final PayConfirmActivity activity;

    PayStatusTypeToken(PayConfirmActivity payConfirmActivity) {
        this.activity = payConfirmActivity;
    }
}
