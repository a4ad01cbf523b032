/*
 * Click handler that finishes the AboutWithdrawActivity it holds, whichever view it is attached
 * to.
 */
package com.mivirel.app.ui;

import android.view.View;

class AboutWithdrawBackListener implements View.OnClickListener {
    final AboutWithdrawActivity activity;

    AboutWithdrawBackListener(AboutWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
