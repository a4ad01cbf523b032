package com.mivirel.app.ui;

import android.view.View;

/**
 * Click handler for the peizi fail screen; any click runs finishFlow on the activity.
 */
class PeiziFailClickListener
  implements View.OnClickListener
{
  final PeiziFailActivity activity;

  PeiziFailClickListener(PeiziFailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finishFlow();
  }
}
