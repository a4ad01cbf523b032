/*
 * Handles the request for a verification code on PayConfirmActivity. On success it stores the
 * returned CommBean and starts a countdown of 59999 ms, just under a minute. On failure it cancels
 * the countdown, restores the button text and marks the button as not busy.
 */
package com.mivirel.app.ui;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.CommBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

/**
 * 请求发送验证码
 */
class SendCodeCallback extends ErrorHandlingCallback<BaseBean<CommBean>> {
    final PayConfirmActivity activity;

    SendCodeCallback(PayConfirmActivity payConfirmActivity) {
        this.activity = payConfirmActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<CommBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        // The commBean set here later supplies order_id to PayResultCallback.
        this.activity.commBean = httpResponse2.getBody().getData();
        this.activity.startCountdown(59999L);
    }

    @Override
    public void onError(HttpResponse2<BaseBean<CommBean>> httpResponse2) {
        super.onError(httpResponse2);
        this.activity.countdownController.cancel();
        this.activity.getCodeButton.setText(R.string.regist_get_code);
        this.activity.setCodeButtonBusy(false);
    }
}
