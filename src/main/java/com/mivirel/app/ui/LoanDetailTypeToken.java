/*
 * Gson TypeToken whose getType() returns BaseBean<LoansDetailBean>, the response type
 * LoanDetailCallback handles for PeiziDetailActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansDetailBean;
import com.google.gson.reflect.TypeToken;

/**
 * 查看超体配资记录详情 
 */
class LoanDetailTypeToken extends TypeToken<BaseBean<LoansDetailBean>> {
    final PeiziDetailActivity activity;

    LoanDetailTypeToken(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }
}
