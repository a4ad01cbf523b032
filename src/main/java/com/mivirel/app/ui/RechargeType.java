/*
 * Gson type token for BaseBean<RechargeBean>; subclassing TypeToken keeps the generic type, and
 * the stored activity is not read here.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.google.gson.reflect.TypeToken;

class RechargeType extends TypeToken<BaseBean<RechargeBean>>
{

    RechargeType(PayBenjinActivity paybenjinactivity)
    {
        super();
        activity = paybenjinactivity;
    }

    final PayBenjinActivity activity;
}
