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
		// smartPeizi is assigned even when null, which clears any earlier value. smartLever runs
		// only for non-null data.
		activity.smartPeizi = response.getBody().getData();
		if (activity.smartPeizi != null) {
			activity.smartLever(activity.smartPeizi);
		}
	}

	@Override
	public void onError(HttpResponse2<BaseBean<SmartPeiziBean>> response) {
		super.onError(response);
	}
    
}
