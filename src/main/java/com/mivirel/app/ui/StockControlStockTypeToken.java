/*
 * Gson type token preserving BaseBean<StockBean>, so a single-stock response parses with its data
 * typed.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.google.gson.reflect.TypeToken;

class StockControlStockTypeToken extends TypeToken<BaseBean<StockBean>>
{
    final StockControlActivity activity;

    StockControlStockTypeToken(StockControlActivity activity)
    {
        this.activity = activity;
    }
}
