/*
 * Gson type token for BaseBean<List<StockBean>>, keeping both nested type arguments so a page of
 * stocks parses into StockBean objects.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SelectStockTypeToken extends TypeToken<BaseBean<List<StockBean>>>
{
    final SelectHaveStockActivity activity;

    SelectStockTypeToken(SelectHaveStockActivity activity)
    {
        this.activity = activity;
    }
}
