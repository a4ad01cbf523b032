/*
 * Gson TypeToken capturing BaseBean<HomeBean>, so a home response body parses with its typed
 * HomeBean payload.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.HomeBean;
import com.google.gson.reflect.TypeToken;

class HomeFragmentNewHomeDataTypeToken extends
        TypeToken<BaseBean<HomeBean>> {

    final HomeFragmentNew fragment;

    HomeFragmentNewHomeDataTypeToken(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }
}
