/*
 * Click handler that closes the dialog passed to its constructor on every click, just as
 * DialogDismissClickListener does.
 */
package com.mivirel.app.utils;

import android.app.Dialog;
import android.view.View;

//FIXME duplicate
class DialogDismissThirdClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DialogDismissThirdClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
