package com.mivirel.app.ui;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard for the code field when the dialog appears. Flag 1 is SHOW_IMPLICIT.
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
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.editText, 1);
    }
}
