/*
 * Gson TypeToken whose getType() returns BaseBean<CommBean>, the response type SendCodeCallback
 * reads for PayConfirmActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.google.gson.reflect.TypeToken;

class SendCodeTypeToken extends TypeToken<BaseBean<CommBean>> {
    final PayConfirmActivity activity;

    SendCodeTypeToken(PayConfirmActivity payConfirmActivity) {
        this.activity = payConfirmActivity;
    }
}
