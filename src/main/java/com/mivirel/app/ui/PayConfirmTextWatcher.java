/*
 * Calls PayConfirmActivity.refreshPayButton after each edit to a watched field, so the pay button
 * follows the current text; the other two TextWatcher hooks do nothing.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PayConfirmTextWatcher
    implements TextWatcher
{

    PayConfirmTextWatcher(PayConfirmActivity payconfirmactivity)
    {
        super();
        activity = payconfirmactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        activity.refreshPayButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final PayConfirmActivity activity;
}
