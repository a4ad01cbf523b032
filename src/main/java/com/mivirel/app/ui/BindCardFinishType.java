/*
 * Gson type token that keeps BaseBean<String> for parsing the card-binding completion response.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class BindCardFinishType extends TypeToken<BaseBean<String>> {
	
	final BindCardActivity activity;

	BindCardFinishType(BindCardActivity activity) {
		this.activity = activity;
	}

}
