/*
 * Closes the card-binding screen once the server confirms the binding. On failure only the shared
 * error handling runs and the screen stays open.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class BindCardFinishCallback extends ErrorHandlingCallback<BaseBean<String>> {
	
	final BindCardActivity activity;
	
	BindCardFinishCallback(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse2<BaseBean<String>> response) {
		super.onSuccess(response);
		activity.finish();
	}

	@Override
	public void onError(HttpResponse2<BaseBean<String>> response) {
		super.onError(response);
	}
}
