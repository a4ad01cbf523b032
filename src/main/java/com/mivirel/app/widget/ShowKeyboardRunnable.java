/*
 * Forces the soft keyboard open for the dialog's password field. It gets the input method service
 * from that field's own context.
 */
package com.mivirel.app.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the soft keyboard for the dialog's password field when run.
 */
class ShowKeyboardRunnable implements Runnable {

    final TradePasswordDialog pinCodeView;

    ShowKeyboardRunnable(TradePasswordDialog pinCodeView) {
        this.pinCodeView = pinCodeView;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) pinCodeView.passwordEditText.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        inputMethodManager.showSoftInput(pinCodeView.passwordEditText, InputMethodManager.SHOW_FORCED);
    }
}
