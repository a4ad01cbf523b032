/*
 * Updates the finish button after every edit of a watched field. The before and during hooks are
 * empty, so checks run only on the settled text.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RegistFinisiTextWatcher
  implements TextWatcher
{
  final RegistFinisiActivity activity;

  RegistFinisiTextWatcher(RegistFinisiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    this.activity.updateFinishButton();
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
