/*
 * Gson TypeToken whose getType() returns plain BaseBean with no type argument; it keeps a
 * reference to a PeiziDetailActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class BaseTypeToken extends TypeToken<BaseBean> {
    final PeiziDetailActivity activity;

    BaseTypeToken(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }
}
