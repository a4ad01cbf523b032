/*
 * Handles the login response: on success the data inside the BaseBean body is saved through the
 * AppContext singleton.
 */
package com.mivirel.app;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class LoginCallback extends ErrorHandlingCallback<BaseBean<LoginBean>> {
	final AppContext appContext;

	LoginCallback(AppContext context) {
		appContext = context;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<LoginBean>> response) {
		LoginBean bean = response.getBody().getData();
		AppContext.getInstance().saveLoginInfo(bean);
	}

	/**
	 * Left empty, so a failed login changes no saved state.
	 */
	@Override
	public void onError(HttpResponse2<BaseBean<LoginBean>> response) {
	}
}
