/*
 * Finishes a successful login: the returned LoginBean is saved through AppContext, two static
 * MainActivity flags are set, ActivityStack is asked to finish VerifyMoblieActivity and the login
 * screen finishes itself. Errors get only the base class handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.AppContext;
import com.mivirel.app.ActivityStack;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class LoginCallback extends ErrorHandlingCallback<BaseBean<LoginBean>>
{

    LoginCallback(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<LoginBean>> httpresponse2)
    {
        super.onError(httpresponse2);
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<LoginBean>> httpresponse2)
    {
        super.onSuccess(httpresponse2);

        LoginBean loginbean = httpresponse2.getBody().getData();
        AppContext.getInstance().saveLoginInfo(loginbean);
        // showSpecialTab follows the bean's checkUser value, while pendingTabSwitch is set to true
        // on every successful login.
        MainActivity.showSpecialTab = loginbean.isCheckUser();
        MainActivity.pendingTabSwitch = true;
        ActivityStack.getInstance().finishActivityByClass(VerifyMoblieActivity.class);
        activity.finish();
    }

    final LoginActivity activity;
}
