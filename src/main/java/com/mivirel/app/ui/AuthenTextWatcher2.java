/*
 * Asks AuthenActivity to recompute its button state once each edit has been applied to the text;
 * the other two TextWatcher hooks do nothing.
 */
package com.mivirel.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

class AuthenTextWatcher2 implements TextWatcher
{
    final AuthenActivity activity;

    AuthenTextWatcher2(AuthenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Runs after the change is final, so updateButtonState sees the new content.
        activity.updateButtonState();
    }
}
