/*
 * Passes the HomeBean from a successful home-data response to HomeFragmentNew.showHome, then ends
 * the pull-to-refresh on the fragment's scroller. On error the base class handles the response and
 * the scroller is still completed, so the refresh indicator is cleared either way.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.HomeBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class HomeFragmentNewHomeCallback extends
        ErrorHandlingCallback<BaseBean<HomeBean>> {

    final HomeFragmentNew fragment;

    HomeFragmentNewHomeCallback(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<HomeBean>> response) {
        super.onSuccess(response);
        HomeBean bean = response.getBody().getData();
        fragment.showHome(bean);
        fragment.scroller.onRefreshComplete();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<HomeBean>> response) {
        super.onError(response);
        fragment.scroller.onRefreshComplete();
    }
}
