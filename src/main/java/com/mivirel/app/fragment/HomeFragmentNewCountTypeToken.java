/*
 * Gson TypeToken for a BaseBean<Integer> response, keeping the Integer type argument for parsing
 * the count.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class HomeFragmentNewCountTypeToken extends
        TypeToken<BaseBean<Integer>> {

    final HomeFragmentNew fragment;

    HomeFragmentNewCountTypeToken(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }
}
