/*
 * Gson type token that captures BaseBean<WarnInfoBean> with its generic argument and holds
 * TradeActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.WarnInfoBean;
import com.google.gson.reflect.TypeToken;

class WarnInfoTypeToken extends TypeToken<BaseBean<WarnInfoBean>>{
	final TradeActivity activity;
	
	WarnInfoTypeToken(TradeActivity activity){
		this.activity = activity;
	}
}
