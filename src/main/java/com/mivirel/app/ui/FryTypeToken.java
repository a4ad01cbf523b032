/*
 * Gson type token that captures BaseBean<FryBean> with its generic argument and holds
 * TradeActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FryBean;
import com.google.gson.reflect.TypeToken;

class FryTypeToken extends TypeToken<BaseBean<FryBean>>{
	final TradeActivity activity;
	
	FryTypeToken(TradeActivity activity){
		this.activity = activity;
	}
}
