/*
 * Click listener that only dismisses the dialog it was built with; showAccountLogoutDialog
 * attaches it to its cancel button.
 */
package com.mivirel.app.utils;

import android.app.Dialog;
import android.view.View;

class CloseDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    CloseDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
