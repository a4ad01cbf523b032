/*
 * Click listener whose only effect is to dismiss the dialog passed to its constructor.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
    private final Dialog dialog;

    final RepaymentDetailActivity activity;

    DismissDialogClickListener(RepaymentDetailActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
