/*
 * Gson type token that keeps BaseBean<LoansBean> for parsing the loans warning response.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansBean;
import com.google.gson.reflect.TypeToken;

class WarningLoansType extends
		TypeToken<BaseBean<LoansBean>> {
	
	final WarningActivity activity;

	WarningLoansType(WarningActivity activity) {
		this.activity = activity;
	}

}
