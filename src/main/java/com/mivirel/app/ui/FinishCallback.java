/*
 * Handles the response to the end-record request from PeiziDetailActivity. After the shared
 * success handling in ErrorHandlingCallback, it closes the activity. Errors get only the shared
 * handling and leave the activity open.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * 结束超体记录 
 */
class FinishCallback extends ErrorHandlingCallback<BaseBean> {
    final PeiziDetailActivity activity;

    FinishCallback(PeiziDetailActivity peiziDetailActivity) {
        this.activity = peiziDetailActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean> httpResponse2) {
        super.onSuccess(httpResponse2);
        this.activity.finish();
    }

    @Override
    public void onError(HttpResponse2<BaseBean> httpResponse2) {
        super.onError(httpResponse2);
    }
}
