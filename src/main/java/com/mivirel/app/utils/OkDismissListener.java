/*
 * Click listener that only dismisses its dialog; showLogoutDialog attaches it to the cancel
 * button.
 */
package com.mivirel.app.utils;

import android.app.Dialog;
import android.view.View;

class OkDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    OkDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
