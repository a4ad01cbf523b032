/*
 * Click handler that dismisses the stored dialog on any click and does nothing else; the activity
 * reference is only stored.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.view.View;

class RenewalDismissListener
  implements View.OnClickListener
{
  final RenewalActivity activity;
  private final Dialog dialog;

  RenewalDismissListener(RenewalActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
