/*
 * Click handler that leaves the guide: it starts MainActivity, finishes the guide so back does not
 * return to it, and applies the go_in and go_out transition.
 */
package com.mivirel.app.ui;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.R;

class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.go_in, R.anim.go_out);
    }
}
