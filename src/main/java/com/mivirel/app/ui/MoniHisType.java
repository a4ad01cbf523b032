/*
 * Gson type token for MoniHisBean, handed to a parser; the stored activity is not read here.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.MoniHisBean;
import com.google.gson.reflect.TypeToken;

class MoniHisType extends TypeToken<MoniHisBean>
{

    MoniHisType(MoniTaoliActivity monitaolactivity)
    {
        super();
        activity = monitaolactivity;
    }

    final MoniTaoliActivity activity;
}
