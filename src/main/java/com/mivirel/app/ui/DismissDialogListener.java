/*
 * Click listener for a PeiziDetailActivity dialog that only dismisses that dialog, leaving the
 * activity open and sending no request.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final PeiziDetailActivity activity;
    private final Dialog dialog;

    DismissDialogListener(PeiziDetailActivity peiziDetailActivity, Dialog dialog) {
        this.activity = peiziDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
