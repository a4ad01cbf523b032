/*
 * Variant whose onSuccess only dismisses the dialog and toasts a BaseBean message. Unlike the
 * parent, it leaves progress, loading and refresh views, next-step navigation and loadingEnabled
 * untouched; onError is inherited.
 */
package com.mivirel.app.callback;

import android.app.Dialog;
import android.text.TextUtils;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.stock.ToastUtils;

public class MessageCallback<Result>  extends ErrorHandlingCallback<Result> {
	
	public MessageCallback(){
		super();
	}
	
	@Override
	public void onSuccess(final HttpResponse2<Result> hd) {
		//dialog
		final Dialog dialog = hd.getDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		
		if (hd.getResult() instanceof BaseBean && hd.context != null) {
			BaseBean result = (BaseBean) hd.getResult();
			
			if(!TextUtils.isEmpty(result.getMessage())){
				ToastUtils.showPlainToast(hd.context, result.getMessage());
			}
		}
		
	}

}
