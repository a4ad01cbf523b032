package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.UnLoginBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * 未登录首页详情接口
 */
class UnLoginDetailCallback extends ErrorHandlingCallback<BaseBean<UnLoginBean>> {
    final UnLoginHomeFragment fragment;

    UnLoginDetailCallback(UnLoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<UnLoginBean>> response) {
        super.onSuccess(response);
        // The payload goes to showOverview without a null check; errors get only the base class's
        // handling.
        UnLoginBean data = response.getResult().getData();
        fragment.showOverview(data);
    }

    @Override
    public void onError(HttpResponse2<BaseBean<UnLoginBean>> response) {
        super.onError(response);
    }
}
