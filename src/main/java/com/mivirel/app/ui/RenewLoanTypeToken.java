/*
 * Gson TypeToken whose getType() returns BaseBean<RenewLoanBean>, the response type
 * RenewLoanCallback handles for PeiziDetailActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RenewLoanBean;
import com.google.gson.reflect.TypeToken;

/**
 * 续期 
 */
class RenewLoanTypeToken extends TypeToken<BaseBean<RenewLoanBean>> {
    final PeiziDetailActivity activity;

    RenewLoanTypeToken(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }
}
