/*
 * A second Gson TypeToken for BaseBean<HomeBean>; it carries the same type as
 * HomeFragmentNewHomeDataTypeToken and also stores the fragment.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.HomeBean;
import com.google.gson.reflect.TypeToken;

class HomeFragmentNewHomeTypeToken extends
        TypeToken<BaseBean<HomeBean>> {

    final HomeFragmentNew fragment;

    HomeFragmentNewHomeTypeToken(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }
}
