/*
 * Click handler that finishes the screen it was built with; the stored Context must be an
 * Activity, or the cast on click throws ClassCastException.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

    private final Context context;

    FinishActivityClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity)context).finish();
    }
}
