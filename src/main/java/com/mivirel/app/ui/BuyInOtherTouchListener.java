/*
 * Touch handler that hides BuyInActivity's countKeyboard on every touch and returns false, so the
 * event is not consumed.
 */
package com.mivirel.app.ui;

import android.view.MotionEvent;
import android.view.View;

class BuyInOtherTouchListener implements View.OnTouchListener {
    final BuyInActivity activity;

    BuyInOtherTouchListener(BuyInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.countKeyboard.hide();
        return false;
    }
}
