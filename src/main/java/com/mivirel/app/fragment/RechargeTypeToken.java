/*
 * Gson type token that keeps the generic type BaseBean of RechargeBean, which erasure would
 * otherwise lose.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.google.gson.reflect.TypeToken;

class RechargeTypeToken extends TypeToken<BaseBean<RechargeBean>> {
	final MyAccountFragment fragment;

	RechargeTypeToken(MyAccountFragment fragment) {
		this.fragment = fragment;
	}
}
