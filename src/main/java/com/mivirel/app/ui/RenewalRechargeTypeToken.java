/*
 * Gson type token that captures the full generic type BaseBean<RechargeBean>, which a plain class
 * literal would lose to erasure.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.google.gson.reflect.TypeToken;

class RenewalRechargeTypeToken extends TypeToken<BaseBean<RechargeBean>>
{
    final RenewalActivity activity;

    RenewalRechargeTypeToken(RenewalActivity activity)
    {
        this.activity = activity;
    }
}
