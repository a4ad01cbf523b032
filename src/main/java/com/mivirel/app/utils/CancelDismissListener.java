package com.mivirel.app.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the dialog; used for the cancel buttons of the interrupt and service dialogs.
 */
class CancelDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    CancelDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
