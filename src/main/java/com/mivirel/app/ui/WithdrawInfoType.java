package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.WithdrawBean;
import com.google.gson.reflect.TypeToken;

/**
 * Carries the generic type BaseBean<WithdrawBean> for Gson, which erasure would otherwise lose.
 */
class WithdrawInfoType extends
		TypeToken<BaseBean<WithdrawBean>> {
	
	final WithdrawActivity activity;

	WithdrawInfoType(WithdrawActivity activity) {
		this.activity = activity;
	}

}
