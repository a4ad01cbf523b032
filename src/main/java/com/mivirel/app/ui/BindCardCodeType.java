/*
 * Gson type token that keeps BaseBean<CommBean> at runtime, so the verification code response can
 * be parsed.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.google.gson.reflect.TypeToken;

class BindCardCodeType extends TypeToken<BaseBean<CommBean>> {
	
	final BindCardActivity activity;

	BindCardCodeType(BindCardActivity activity) {
		this.activity = activity;
	}

}
