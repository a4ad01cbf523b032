/*
 * Subclassing TypeToken captures BaseBean as the target type for the JSON parser that
 * ZixuanClickListener uses.
 */
package com.mivirel.app.adapter;

import com.mivirel.app.bean.BaseBean;
import com.google.gson.reflect.TypeToken;

class ZixuanTypeToken extends TypeToken<BaseBean> {
	final ZixuanClickListener parent;

	ZixuanTypeToken(ZixuanClickListener zixuanclicklistener) {
		parent = zixuanclicklistener;
	}
}
