/*
 * Gson type token preserving BaseBean<RechargeBean> at runtime; getType() gives the parser the
 * full generic type.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.google.gson.reflect.TypeToken;

class RepaymentRechargeTypeToken extends TypeToken<BaseBean<RechargeBean>>
{
    final RepaymentDetailActivity activity;

    RepaymentRechargeTypeToken(RepaymentDetailActivity activity)
    {
        this.activity = activity;
    }
}
