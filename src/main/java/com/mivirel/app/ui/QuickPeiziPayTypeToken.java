/*
 * Gson TypeToken whose getType() returns BaseBean<QuickPeiziBean>, the same response type
 * PayInterestCallback2 handles for PayInterestActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.google.gson.reflect.TypeToken;

/**
 * 超级杠杆
 */
class QuickPeiziPayTypeToken extends TypeToken<BaseBean<QuickPeiziBean>> {
    final PayInterestActivity activity;

    QuickPeiziPayTypeToken(PayInterestActivity payInterestActivity) {
        this.activity = payInterestActivity;
    }
}
