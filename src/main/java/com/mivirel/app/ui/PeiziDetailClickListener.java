/*
 * Confirm-button listener for a PeiziDetailActivity dialog. It always dismisses the dialog first,
 * then acts on the action code fixed at construction.
 */
package com.mivirel.app.ui;

import android.app.Dialog;
import android.view.View;

class PeiziDetailClickListener implements View.OnClickListener {
    final PeiziDetailActivity activity;
    private final Dialog dialog;
    private final int action;
    private final double amount;

    PeiziDetailClickListener(PeiziDetailActivity peiziDetailActivity, Dialog dialog, int action, double amount) {
        this.activity = peiziDetailActivity;
        this.dialog = dialog;
        this.action = action;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Action 0 calls repayEarly, 1 finishes the activity, and 2 submits a recharge of amount
        // for the current loanDetail id. Any other code only dismisses the dialog.
        switch (this.action) {
            case 0:
                this.activity.repayEarly();
                return;
            case 1:
                this.activity.finish();
                return;
            case 2:
                this.activity.submitRecharge(this.dialog, this.activity.loanDetail.getId(), this.amount);
                return;
            default:
                return;
        }
    }

}
