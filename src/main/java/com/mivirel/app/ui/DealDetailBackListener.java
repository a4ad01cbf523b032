/*
 * Click handler that finishes DealDetailActivity and then replaces its exit transition with the
 * go_out_alpha and go_out_y animations.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.R;

class DealDetailBackListener implements View.OnClickListener {
    final DealDetailActivity activity;

    DealDetailBackListener(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.go_out_alpha,R.anim.go_out_y);
    }
}
