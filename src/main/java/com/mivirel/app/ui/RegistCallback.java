/*
 * Completes registration. On success it saves the returned login data, closes any
 * VerifyMoblieActivity on the activity stack, opens RegistFinisiActivity and finishes the
 * registration screen.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.AppContext;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoginBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class RegistCallback extends ErrorHandlingCallback<BaseBean<LoginBean>>
{
  final RegistActivity activity;

  RegistCallback(RegistActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(HttpResponse2<BaseBean<LoginBean>> response)
  {
    super.onError(response);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<LoginBean>> response)
  {
    super.onSuccess(response);
    LoginBean data = response.body().getData();
    // Login data is saved before the next screen starts, so the stored login already exists when
    // RegistFinisiActivity opens.
    AppContext.getInstance().saveLoginInfo(data);
    ActivityStack.getInstance().finishActivityByClass(VerifyMoblieActivity.class);
    this.activity.startActivity(new Intent(this.activity, RegistFinisiActivity.class));
    this.activity.finish();
  }
}
