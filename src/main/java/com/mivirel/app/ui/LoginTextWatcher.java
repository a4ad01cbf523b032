/*
 * Calls LoginActivity.updateLoginButton after every edit of a watched field, so the button state
 * follows the current text; the before and on-change hooks do nothing.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginTextWatcher
    implements TextWatcher
{

    LoginTextWatcher(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        activity.updateLoginButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final LoginActivity activity;
}
