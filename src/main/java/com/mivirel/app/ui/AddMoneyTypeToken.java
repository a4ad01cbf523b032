/*
 * Subclasses Gson's TypeToken so getType() returns BaseBean<AddMoneyBean> with its type argument
 * kept, which erasure would otherwise drop.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.AddMoneyBean;
import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class AddMoneyTypeToken extends TypeToken<BaseBean<AddMoneyBean>> {
    final AddMoneyActivity activity;

    AddMoneyTypeToken(AddMoneyActivity addMoneyActivity) {
        this.activity = addMoneyActivity;
    }
}
