/*
 * Click handler that finishes EntrustDetailActivity and then overrides its exit with the
 * go_out_alpha and go_out_y animations, as DealDetailBackListener does.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.R;

class EntrustDetailBackListener implements View.OnClickListener {
    final EntrustDetailActivity activity;

    EntrustDetailBackListener(EntrustDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // activity转场动画
        activity.overridePendingTransition(R.anim.go_out_alpha, R.anim.go_out_y);
    }
}
