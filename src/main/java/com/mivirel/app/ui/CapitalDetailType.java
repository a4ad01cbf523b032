/*
 * Gson TypeToken capturing BaseBean<BasePageBean<List<CapitalBean>>>, so the nested page and list
 * types survive erasure when a capital page is parsed.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.BasePageBean;
import com.mivirel.app.bean.CapitalBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CapitalDetailType extends TypeToken<BaseBean<BasePageBean<List<CapitalBean>>>> {
    final CapitalDetailActivity activity;

    CapitalDetailType(CapitalDetailActivity activity) {
        this.activity = activity;
    }
}
