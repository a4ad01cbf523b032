/*
 * Click handler that finishes the AboutBankMobileActivity it holds, whichever view it is attached
 * to.
 */
package com.mivirel.app.ui;

import android.view.View;

class AboutBankFinishListener implements View.OnClickListener {
    final AboutBankMobileActivity activity;

    AboutBankFinishListener(AboutBankMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
