/*
 * Dialog show listener for PayConfirmActivity that asks InputMethodManager for the soft keyboard
 * on the given EditText. SHOW_IMPLICIT marks the request as not directly asked for by the user, so
 * the system may ignore it. Running this in onShow means the dialog's window already exists when
 * the request is made.
 */
package com.mivirel.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard for the code field when the dialog appears.
 */
class ShowKeyboardListener implements DialogInterface.OnShowListener {
    final PayConfirmActivity activity;
    private final EditText editText;

    ShowKeyboardListener(PayConfirmActivity payConfirmActivity, EditText editText) {
        this.activity = payConfirmActivity;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
