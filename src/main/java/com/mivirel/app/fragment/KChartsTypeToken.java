/*
 * Gson TypeToken for BaseBean<EodBean>, letting end-of-day chart responses parse with their
 * generic payload.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EodBean;
import com.google.gson.reflect.TypeToken;

class KChartsTypeToken extends
        TypeToken<BaseBean<EodBean>> {

    final KChartsFragment fragment;

    KChartsTypeToken(KChartsFragment fragment) {
        this.fragment = fragment;
    }
}
