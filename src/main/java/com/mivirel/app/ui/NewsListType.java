/*
 * Gson type token for BasePageBean<List<MessageBean>>, keeping the nested generic type a parser
 * needs; the stored activity is not read here.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BasePageBean;
import com.mivirel.app.bean.MessageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListType extends TypeToken<BasePageBean<List<MessageBean>>>
{

    NewsListType(NewsListActivity newslistactivity)
    {
        super();
        activity = newslistactivity;
    }

    final NewsListActivity activity;
}
