/*
 * Gson type token that captures BaseBean<LoginBean> with its generic argument and holds
 * ValidatePhoneActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.google.gson.reflect.TypeToken;

class PhoneLoginTypeToken extends TypeToken<BaseBean<LoginBean>>{
	final ValidatePhoneActivity activity;
	
	PhoneLoginTypeToken(ValidatePhoneActivity activity){
		this.activity = activity;
	}
}
