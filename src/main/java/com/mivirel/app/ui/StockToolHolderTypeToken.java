/*
 * Gson type token for the HolderBean response, created with a reference to StockToolListActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.HolderBean;
import com.google.gson.reflect.TypeToken;

class StockToolHolderTypeToken extends TypeToken<HolderBean> {
    final StockToolListActivity activity;

    StockToolHolderTypeToken(StockToolListActivity activity) {
        this.activity = activity;
    }
}
