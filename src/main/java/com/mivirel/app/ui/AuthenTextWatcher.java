/*
 * Re-evaluates the owning activity's button state after every text change in a watched field. The
 * before and during hooks are empty, so only the settled text triggers work.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class AuthenTextWatcher
  implements TextWatcher
{
  final AuthenActivity activity;

  AuthenTextWatcher(AuthenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    this.activity.updateButtonState();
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
