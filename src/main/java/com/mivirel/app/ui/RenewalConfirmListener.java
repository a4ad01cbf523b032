/*
 * Click handler that passes the stored dialog and amount to RenewalActivity.startRecharge. The
 * amount is fixed when the listener is built.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.view.View;

class RenewalConfirmListener
  implements View.OnClickListener
{
  final RenewalActivity activity;
  private final Dialog dialog;
  private final double amount;

  RenewalConfirmListener(RenewalActivity activity, Dialog dialog, double amount)
  {
    this.activity = activity;
    this.dialog = dialog;
    this.amount = amount;
  }

  @Override
  public void onClick(View view)
  {
    RenewalActivity.startRecharge(this.activity, this.dialog, this.amount);
  }
}
