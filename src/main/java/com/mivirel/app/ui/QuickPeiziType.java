/*
 * Gson type token for BaseBean<QuickPeiziBean>, used by RechargeCallback's parser; the stored
 * parent is not read here.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.google.gson.reflect.TypeToken;

class QuickPeiziType extends TypeToken<BaseBean<QuickPeiziBean>>
{

    QuickPeiziType(RechargeCallback rechargecallback)
    {
        super();
        parent = rechargecallback;
    }

    final RechargeCallback parent;
}
