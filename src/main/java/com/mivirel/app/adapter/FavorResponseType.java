/*
 * Gson type token that tells the JSON parser to build a BaseBean from the favorite request's
 * reply.
 */
package com.mivirel.app.adapter;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class FavorResponseType extends TypeToken<BaseBean> {
	final FavorClickListener parent;

	FavorResponseType(FavorClickListener parent) {
		this.parent = parent;
	}
}
