/*
 * Gson TypeToken for BaseBean<QuickPeiziBean>, the type QuickPeiziCallback2 reads, holding a
 * PeiZiActivity reference like the other tokens.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.google.gson.reflect.TypeToken;

/**
     * 快速配资
     */
    class QuickPeiziTypeToken extends TypeToken<BaseBean<QuickPeiziBean>> {
        final PeiZiActivity activity;

    QuickPeiziTypeToken(PeiZiActivity peiZiActivity) {
            this.activity = peiZiActivity;
        }
}
