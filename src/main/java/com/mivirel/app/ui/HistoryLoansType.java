/*
 * Gson type token for BaseBean<LoansBean>: subclassing TypeToken keeps the generic argument that
 * erasure would drop. The stored activity is not read here.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansBean;
import com.google.gson.reflect.TypeToken;

class HistoryLoansType extends TypeToken<BaseBean<LoansBean>>
{

    HistoryLoansType(HistoryActivity historyactivity)
    {
        super();
        activity = historyactivity;
    }

    final HistoryActivity activity;
}
