/*
 * Gson TypeToken for BaseBean<HomeBean>, letting the account response parse with its HomeBean
 * payload; it also holds the fragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.HomeBean;
import com.google.gson.reflect.TypeToken;

class MyAccountTypeToken extends
        TypeToken<BaseBean<HomeBean>> {

    final MyAccountFragment fragment;

    MyAccountTypeToken(MyAccountFragment fragment) {
        this.fragment = fragment;
    }
}
