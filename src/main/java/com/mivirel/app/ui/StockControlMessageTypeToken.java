/*
 * Gson type token for BasePageBean<List<MessageBean>>, keeping both the page wrapper and the
 * element type so message pages parse with their hasNext field.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BasePageBean;
import com.mivirel.app.bean.MessageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class StockControlMessageTypeToken extends TypeToken<BasePageBean<List<MessageBean>>>
{
    final StockControlActivity activity;

    StockControlMessageTypeToken(StockControlActivity activity)
    {
        this.activity = activity;
    }
}
