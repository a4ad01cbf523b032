/*
 * Captures the full generic type BaseBean<List<FundListBean>> for Gson, which erasure would
 * otherwise lose, so fund-list bodies parse into typed beans.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FundListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FundListTypeToken extends
        TypeToken<BaseBean<List<FundListBean>>> {

    final FundListFragment fragment;

    FundListTypeToken(FundListFragment fragment) {
        this.fragment = fragment;
    }
}
