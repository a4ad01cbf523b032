/*
 * Gson TypeToken that keeps the generic BaseBean<Boolean> type, so JsonResponseParser can parse
 * the status response with its Boolean data.
 */
package com.mivirel.app.adapter;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class CancelStatusTypeToken extends
        TypeToken<BaseBean<Boolean>> {
    final CancelEntrustCallback parent;

    CancelStatusTypeToken(CancelEntrustCallback cancelentrustcallback) {
        super();
        this.parent = cancelentrustcallback;
    }
}
