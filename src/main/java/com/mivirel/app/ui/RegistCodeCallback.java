/*
 * Handles the response to a verification code request. Success stores the returned bizCode on the
 * activity and starts a countdown; failure resets the code button through updateCodeButtonState
 * with false.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class RegistCodeCallback extends ErrorHandlingCallback<BaseBean>
{
  final RegistActivity activity;

  RegistCodeCallback(RegistActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(HttpResponse2<BaseBean> response)
  {
    super.onError(response);
    RegistActivity.updateCodeButtonState(this.activity, false);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean> response)
  {
    super.onSuccess(response);
    this.activity.bizCode = response.body().getBizCode();
    // With the timer's +1000 in onTick, a tick at 59999 ms left shows 60 seconds, since 60999 /
    // 1000 = 60.
    this.activity.startCountDown(59999L);
  }
}
