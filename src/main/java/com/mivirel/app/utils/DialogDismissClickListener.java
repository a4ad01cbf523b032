/*
 * Click handler that dismisses the dialog given at construction; the clicked view itself is
 * ignored.
 */
package com.mivirel.app.utils;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
