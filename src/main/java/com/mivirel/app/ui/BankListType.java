/*
 * Gson type token that keeps the full generic type BaseBean<List<BankBean>> at runtime, so the
 * bank list response can be parsed.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BankBean;
import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankListType extends
		TypeToken<BaseBean<List<BankBean>>> {
	
	final BankListActivity activity;

	BankListType(BankListActivity activity) {
		this.activity = activity;
	}

}
