package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.SmartPeiziBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class SuperLeverSmartCallback extends ErrorHandlingCallback<BaseBean<SmartPeiziBean>> {

    final SuperLeverActivity activity;

    SuperLeverSmartCallback(SuperLeverActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(HttpResponse2<BaseBean<SmartPeiziBean>> response) {
		super.onSuccess(response);
		// bean is assigned even when null, which clears any earlier value. bindBean runs
		// only for non-null data.
		activity.bean = response.getBody().getData();
		if (activity.bean != null) {
			activity.bindBean(activity.bean);
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<SmartPeiziBean>> response) {
		super.onError(response);
	}
    
}
