/*
 * Gson TypeToken that tells JsonResponseParser to parse the cancel response as a raw BaseBean.
 */
package com.mivirel.app.adapter;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class CancelEntrustTypeToken extends
        TypeToken<BaseBean> {
    final CancelEntrustClickListener parent;

    CancelEntrustTypeToken(CancelEntrustClickListener listener) {
        super();
        this.parent = listener;
    }
}
