/*
 * Calls updateRegisterButton on the owning activity after each text change in a watched field, so
 * the button state follows the current input; the other hooks do nothing.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RegistTextWatcher
  implements TextWatcher
{
  final RegistActivity activity;

  RegistTextWatcher(RegistActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    this.activity.updateRegisterButton();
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
