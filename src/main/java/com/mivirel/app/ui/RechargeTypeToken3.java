/*
 * Gson type token that captures BaseBean<RechargeBean> with its generic argument and holds
 * TradeActivity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.RechargeBean;
import com.google.gson.reflect.TypeToken;

class RechargeTypeToken3 extends TypeToken<BaseBean<RechargeBean>>{
	final TradeActivity activity;
	
	RechargeTypeToken3(TradeActivity activity){
		this.activity = activity;
	}
}
