/*
 * Gson TypeToken whose getType() returns BaseBean<SmartPeiziBean>, the response type
 * SmartPeiziCallback reads for PeiZiActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.SmartPeiziBean;
import com.google.gson.reflect.TypeToken;

/**
 * 智能配资 
 */
class SmartPeiziTypeToken extends TypeToken<BaseBean<SmartPeiziBean>> {
    final PeiZiActivity activity;

    SmartPeiziTypeToken(PeiZiActivity peiZiActivity) {
        this.activity = peiZiActivity;
    }
}
