/*
 * Click listener for the recharge dialog: a tap passes the activity, the dialog and the fixed
 * amount to RepaymentDetailActivity.startRecharge.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.view.View;

class RepaymentDialogClickListener implements View.OnClickListener
{
    /**
     * Amount to recharge, captured when the listener is built and never changed.
     */
    private final float amount;

    private final Dialog dialog;

    final RepaymentDetailActivity activity;

    RepaymentDialogClickListener(RepaymentDetailActivity activity, Dialog dialog, float amount)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onClick(View v)
    {
        RepaymentDetailActivity.startRecharge(activity, dialog, amount);
    }
}
