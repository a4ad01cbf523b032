/*
 * Handles the response to a login request for AuthenActivity. On success it stores the returned
 * login data and closes the screen. On error it still stores login data if the response carries
 * any, and the screen stays open.
 */
package com.mivirel.app.ui;

import com.mivirel.app.AppContext;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class AuthenLoginCallback extends ErrorHandlingCallback<BaseBean<LoginBean>> {
    final AuthenActivity activity;

    AuthenLoginCallback(AuthenActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(HttpResponse2<BaseBean<LoginBean>> response) {
		super.onSuccess(response);
		// onSuccess reads the data without a null check, unlike onError.
		AppContext.getInstance().saveLoginInfo(response.getBody().getData());
		activity.finish();
	}

	@Override
	public void onError(HttpResponse2<BaseBean<LoginBean>> response) {
		super.onError(response);
		if(response.getBody()!=null && response.getBody().getData()!=null){
			AppContext.getInstance().saveLoginInfo(response.getBody().getData());
		}
	}
    
}
