/*
 * Gson TypeToken capturing BaseBean<List<EntrustBean>>, so the list's element type survives
 * erasure when the order reply is parsed.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EntrustBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CancellationOrdersType extends TypeToken<BaseBean<List<EntrustBean>>> {
    final CancellationActivity activity;

    CancellationOrdersType(CancellationActivity activity) {
        this.activity = activity;
    }
}
