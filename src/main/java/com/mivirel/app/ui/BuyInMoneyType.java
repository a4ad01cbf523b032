/*
 * Gson type token that keeps BaseBean<Double> for parsing the available balance response.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class BuyInMoneyType extends TypeToken<BaseBean<Double>> {
	
	final BuyInActivity activity;

	BuyInMoneyType(BuyInActivity activity) {
		this.activity = activity;
	}

}
