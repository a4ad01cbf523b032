/*
 * Gson type token that captures BaseBean<SmartPeiziBean> at runtime for parsing the smart
 * response.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.SmartPeiziBean;
import com.google.gson.reflect.TypeToken;

class SuperLeverSmartTypeToken extends TypeToken<BaseBean<SmartPeiziBean>> {
    final SuperLeverActivity activity;

    SuperLeverSmartTypeToken(SuperLeverActivity activity) {
        this.activity = activity;
    }
}
