/*
 * Gson type token that captures BaseBean<IdBean> with its generic argument and holds
 * TradePsdCommitActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.IdBean;
import com.google.gson.reflect.TypeToken;

class IdTypeToken extends TypeToken<BaseBean<IdBean>>{
	final TradePsdCommitActivity activity;
	
	IdTypeToken(TradePsdCommitActivity activity){
		this.activity = activity;
	}
}
