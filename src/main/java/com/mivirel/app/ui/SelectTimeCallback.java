/*
 * Response callback for SelectTimeActivity's renewal loan request. Success and error only delegate
 * to ErrorHandlingCallback, so no screen state changes here.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RenewLoanBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class SelectTimeCallback extends ErrorHandlingCallback<BaseBean<RenewLoanBean>>
{
    final SelectTimeActivity activity;

    SelectTimeCallback(SelectTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<RenewLoanBean>> response)
    {
        super.onSuccess(response);
    }

    @Override
    public void onError(HttpResponse2<BaseBean<RenewLoanBean>> response)
    {
        super.onError(response);
    }
}
