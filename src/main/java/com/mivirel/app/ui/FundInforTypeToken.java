package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.FundInforBean;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type for BaseBean<FundInforBean>; the subclass keeps the generic argument that erasure
 * would drop.
 */
class FundInforTypeToken extends TypeToken<BaseBean<FundInforBean>>{
	final TaoliInforActivity activity;
	
	FundInforTypeToken(TaoliInforActivity activity){
		this.activity = activity;
	}
}
