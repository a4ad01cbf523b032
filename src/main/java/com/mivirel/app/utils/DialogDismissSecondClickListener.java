/*
 * Click handler that closes the dialog passed to its constructor on every click, just as
 * DialogDismissClickListener does.
 */
package com.mivirel.app.utils;

import android.app.Dialog;
import android.view.View;

//FIXME duplicate
class DialogDismissSecondClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DialogDismissSecondClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
