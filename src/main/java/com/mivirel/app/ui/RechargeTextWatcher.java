/*
 * Refreshes the recharge screen's button state after each edit of a watched field. Only
 * afterTextChanged does work, so the check always sees the finished text.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeTextWatcher
  implements TextWatcher
{
  final RechargeActivity activity;

  RechargeTextWatcher(RechargeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    this.activity.refreshButtonState();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
