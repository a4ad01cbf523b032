/*
 * Gson type token that keeps BaseBean<TimelyOrderFormBean> for parsing real-time quote responses
 * on the buy screen.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.TimelyOrderFormBean;
import com.google.gson.reflect.TypeToken;

class BuyInQuoteType extends
		TypeToken<BaseBean<TimelyOrderFormBean>> {
	
	final BuyInActivity activity;

	BuyInQuoteType(BuyInActivity activity) {
		this.activity = activity;
	}

}
