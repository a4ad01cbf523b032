/*
 * Subclassing TypeToken keeps the generic type BaseBean<LoginBean> readable at runtime for Gson
 * parsing.
 */
package com.mivirel.app;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.google.gson.reflect.TypeToken;

class LoginBeanTypeToken extends TypeToken<BaseBean<LoginBean>> {
	final AppContext appContext;

	LoginBeanTypeToken(AppContext appcontext) {
		appContext = appcontext;
	}
}
