/*
 * Handles the id check for TradePsdCommitActivity. When the returned IdBean has a non-empty id, it
 * opens the buy operation dialog if entrustType is 0 and the sell one for any other value. A null
 * or empty id opens nothing.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.text.TextUtils;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.IdBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DialogUtils;

class IdCheckCallback extends ErrorHandlingCallback<BaseBean<IdBean>> {
	final TradePsdCommitActivity activity;
	/**
	 * This is the caller's dialog, and it is closed here only on error. On success it is left as
	 * it is.
	 */
	private final Dialog dialog;
	
	IdCheckCallback(TradePsdCommitActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<IdBean>> response) {
		super.onSuccess(response);
		IdBean idBean = response.getBody().getData();
		if (!TextUtils.isEmpty(idBean.getId())){
			if(activity.entrustType == 0){
				DialogUtils.showOperationDialog(activity);
			}else{
				DialogUtils.showSellOperationDialog(activity);
			}
		}
	}
	
	@Override
	public void onError(HttpResponse2<BaseBean<IdBean>> response) {
		super.onError(response);
		dialog.dismiss();
	}
	
}
