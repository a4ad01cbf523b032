/*
 * Handles the interest query response for the quick screen. When both the returned data and the
 * activity's bean are present, it opens PayBenjinActivity with the interest, months, lever,
 * principal and free total fee.
 */
package com.mivirel.app.ui;

import android.content.Intent;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.InterestBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class InterestCallback2 extends ErrorHandlingCallback<BaseBean<InterestBean>>
{
  final QuickPeiziActivity activity;
  /**
   * Principal captured when the request was made, forwarded unchanged as the principal extra.
   */
  private final String principal;

  InterestCallback2(QuickPeiziActivity activity, String principal)
  {
    this.activity = activity;
    this.principal = principal;
  }

  @Override
  public void onError(HttpResponse2<BaseBean<InterestBean>> response)
  {
    super.onError(response);
  }

  @Override
  public void onSuccess(HttpResponse2<BaseBean<InterestBean>> response)
  {
    super.onSuccess(response);
    InterestBean data = response.body().getData();
    // Stops silently if either is null, because months comes from the activity's bean and interest
    // from the response; the lever is the Integer tag of the currently selected tab.
    if ((data == null) || (this.activity.bean == null))
      return;
    this.activity.startActivity(new Intent(this.activity, PayBenjinActivity.class).putExtra("interest", data.getInterest()).putExtra("months", this.activity.bean.getMonths()).putExtra("lever", (Integer)this.activity.tabs[this.activity.selectedIndex].getTag()).putExtra("principal", this.principal).putExtra("freeTotalFee", data.getFreeTotalFee()));
  }
}
