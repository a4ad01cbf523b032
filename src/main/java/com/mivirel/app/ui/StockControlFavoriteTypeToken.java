/*
 * Gson type token keeping BaseBean<FavoriteBean>, so the favourite lookup response parses with its
 * data type.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FavoriteBean;
import com.google.gson.reflect.TypeToken;

class StockControlFavoriteTypeToken extends TypeToken<BaseBean<FavoriteBean>>
{
    final StockControlActivity activity;

    StockControlFavoriteTypeToken(StockControlActivity activity)
    {
        this.activity = activity;
    }
}
