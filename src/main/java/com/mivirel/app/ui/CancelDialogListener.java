/*
 * Click listener that only dismisses the dialog given at construction; the PayConfirmActivity it
 * holds is not touched on click, so no payment step runs.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final PayConfirmActivity activity;
    private final Dialog dialog;

    CancelDialogListener(PayConfirmActivity payConfirmActivity, Dialog dialog) {
        this.activity = payConfirmActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
