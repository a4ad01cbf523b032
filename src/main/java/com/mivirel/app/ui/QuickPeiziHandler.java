/*
 * Message handler for the quick screen. A message whose what is 0 shows the peizi popup anchored
 * on amountInput; every other what value is ignored.
 */
package com.mivirel.app.ui;

import android.os.Handler;
import android.os.Message;

import com.mivirel.app.utils.DialogUtils;

class QuickPeiziHandler extends Handler
{
  final QuickPeiziActivity activity;

  QuickPeiziHandler(QuickPeiziActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
    }
    DialogUtils.showPeiziPopup(this.activity.amountInput, this.activity);
  }
}
