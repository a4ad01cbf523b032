/*
 * Click handler that behaves like FinishActivityClickListener: the stored Context must be an
 * Activity, and each click finishes it through a cast.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

//FIXME duplicate
class FinishActivitySecondClickListener implements View.OnClickListener {

    private final Context context;

    FinishActivitySecondClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity)context).finish();
    }
}
