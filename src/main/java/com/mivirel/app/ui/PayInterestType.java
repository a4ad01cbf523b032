/*
 * Gson type token for BaseBean<InterestBean>; subclassing TypeToken keeps the generic type, and
 * the stored activity is not read here.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.InterestBean;
import com.google.gson.reflect.TypeToken;

class PayInterestType extends TypeToken<BaseBean<InterestBean>>
{

    PayInterestType(PayBenjinActivity paybenjinactivity)
    {
        super();
        activity = paybenjinactivity;
    }

    final PayBenjinActivity activity;
}
