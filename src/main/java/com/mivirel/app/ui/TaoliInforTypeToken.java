/*
 * Gson type token that captures BaseBean<FundInforBean> at runtime for parsing the fund-info
 * response.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FundInforBean;
import com.google.gson.reflect.TypeToken;

class TaoliInforTypeToken extends TypeToken<BaseBean<FundInforBean>> {
    final TaoliInforActivity activity;

    TaoliInforTypeToken(TaoliInforActivity activity) {
        this.activity = activity;
    }
}
