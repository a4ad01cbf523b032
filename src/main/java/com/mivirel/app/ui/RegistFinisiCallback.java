/*
 * On a successful finish-registration request, stores the text of userInput under the nick key in
 * AppContext and closes the screen. Errors are left to the base callback.
 */
package com.mivirel.app.ui;

import com.mivirel.app.AppContext;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class RegistFinisiCallback extends ErrorHandlingCallback<BaseBean>
{
  final RegistFinisiActivity activity;

  RegistFinisiCallback(RegistFinisiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(HttpResponse2<BaseBean> response)
  {
    super.onError(response);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean> response)
  {
    super.onSuccess(response);
    // The text is read at response time, not request time, so edits made while waiting are what
    // gets stored.
    AppContext.getInstance().putString("nick", this.activity.userInput.getText().toString());
    this.activity.finish();
  }
}
