/*
 * Loads the quick screen's data. In onParsed, a response whose lever list has fewer than four
 * entries has its result set to null. In onSuccess the data is stored in the activity's bean and
 * bound to the view.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.QuickPeiziBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class QuickPeiziCallback3 extends ErrorHandlingCallback<BaseBean<QuickPeiziBean>>
{
  final QuickPeiziActivity activity;

  QuickPeiziCallback3(QuickPeiziActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onParsed(HttpResponse2<BaseBean<QuickPeiziBean>> response)
  {
    super.onParsed(response);
    // Each null check guards the next getter. A list of 3 levers nulls the result, while 4 or more
    // keeps it.
    if ((response.body() != null) && (response.body().getData() != null) && (response.body().getData().getLevers() != null) && (response.body().getData().getLevers().size() < 4))
      response.setResult((BaseBean<QuickPeiziBean>)null);
  }

  @Override
  public void onError(HttpResponse2<BaseBean<QuickPeiziBean>> response)
  {
    super.onError(response);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<QuickPeiziBean>> response)
  {
    super.onSuccess(response);
    // bean is assigned before bindBean because the interest callback and the amount watcher read
    // activity.bean later.
    this.activity.bean = response.body().getData();
    this.activity.bindBean(this.activity.bean);
  }
}
