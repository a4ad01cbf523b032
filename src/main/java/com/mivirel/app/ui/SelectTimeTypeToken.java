/*
 * Gson type token keeping BaseBean<RenewLoanBean> intact for parsing renewal loan responses.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RenewLoanBean;
import com.google.gson.reflect.TypeToken;

class SelectTimeTypeToken extends TypeToken<BaseBean<RenewLoanBean>>
{
    final SelectTimeActivity activity;

    SelectTimeTypeToken(SelectTimeActivity activity)
    {
        this.activity = activity;
    }
}
