/*
 * Click handler that finishes the owning recharge status activity on any click, ignoring which
 * view was tapped.
 */
package com.mivirel.app.ui;

import android.view.View;

class RechargeStatusClickListener
  implements View.OnClickListener
{
  final RechargeStatusActivity activity;

  RechargeStatusClickListener(RechargeStatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
