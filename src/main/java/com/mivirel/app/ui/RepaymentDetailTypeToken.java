/*
 * Captures BaseBean<RepaymentBean> for Gson, so repayment detail responses deserialize with their
 * type argument intact.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RepaymentBean;
import com.google.gson.reflect.TypeToken;

class RepaymentDetailTypeToken extends TypeToken<BaseBean<RepaymentBean>>
{
    final RepaymentDetailActivity activity;

    RepaymentDetailTypeToken(RepaymentDetailActivity activity)
    {
        this.activity = activity;
    }
}
