/*
 * Handles the reply to a login code request on LoginActivity: success stores the reply's bizCode
 * on the activity and starts its countdown with 59999, and an error calls setGetCodeState(false).
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class LoginCodeCallback extends ErrorHandlingCallback<BaseBean>
{

    LoginCodeCallback(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void onError(HttpResponse2<BaseBean> httpresponse2)
    {
        super.onError(httpresponse2);
        activity.setGetCodeState(false);
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean> httpresponse2)
    {
        super.onSuccess(httpresponse2);
        // bizCode is read from the body itself, not from its data.
        activity.bizCode = httpresponse2.getBody().getBizCode();
        activity.startCountDown(59999L);
    }

    final LoginActivity activity;
}
