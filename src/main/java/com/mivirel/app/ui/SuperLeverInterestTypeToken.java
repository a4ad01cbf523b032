/*
 * Gson type token that captures BaseBean<InterestBean> at runtime for parsing the interest
 * response.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.InterestBean;
import com.google.gson.reflect.TypeToken;

class SuperLeverInterestTypeToken extends TypeToken<BaseBean<InterestBean>> {
    final SuperLeverActivity activity;

    SuperLeverInterestTypeToken(SuperLeverActivity activity) {
        this.activity = activity;
    }
}
