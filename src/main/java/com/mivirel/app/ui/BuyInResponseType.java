/*
 * Gson TypeToken capturing the full generic type BaseBean<IdBean>, so its type argument survives
 * erasure at parse time.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.IdBean;
import com.google.gson.reflect.TypeToken;

class BuyInResponseType extends TypeToken<BaseBean<IdBean>> {
    final BuyInActivity activity;

    BuyInResponseType(BuyInActivity activity) {
        this.activity = activity;
    }
}
