/*
 * Click handler that finishes the CancellationActivity it holds, whichever view it is attached to.
 */
package com.mivirel.app.ui;

import android.view.View;

class CancellationBackListener implements View.OnClickListener {
    final CancellationActivity activity;

    CancellationBackListener(CancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
