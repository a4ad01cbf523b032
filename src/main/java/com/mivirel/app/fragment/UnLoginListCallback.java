package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.UnLoginBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

/**
 * 未登录首页列表接口
 */
class UnLoginListCallback extends ErrorHandlingCallback<BaseBean<List<UnLoginBean>>> {
    final UnLoginHomeFragment fragment;

    UnLoginListCallback(UnLoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<List<UnLoginBean>>> response) {
        super.onSuccess(response);
        // The list goes to showRecentLoans without a null check, so an absent list reaches it as
        // null.
        List<UnLoginBean> data = response.getResult().getData();
        fragment.showRecentLoans(data);
    }

    @Override
    public void onError(HttpResponse2<BaseBean<List<UnLoginBean>>> response) {
        super.onError(response);
    }
}
