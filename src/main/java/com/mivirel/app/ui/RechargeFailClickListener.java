/*
 * Click handler whose every click calls closeFlow on the owning recharge failure activity,
 * whatever view was clicked.
 */
package com.mivirel.app.ui;

import android.view.View;

class RechargeFailClickListener
  implements View.OnClickListener
{
  final RechargeFailActivity activity;

  RechargeFailClickListener(RechargeFailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.closeFlow();
  }
}
