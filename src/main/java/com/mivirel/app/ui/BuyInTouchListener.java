/*
 * Touch handler that hides BuyInActivity's priceKeyboard on every touch and returns false, leaving
 * the event unconsumed.
 */
package com.mivirel.app.ui;

import android.view.MotionEvent;
import android.view.View;

class BuyInTouchListener implements View.OnTouchListener {
    final BuyInActivity activity;

    BuyInTouchListener(BuyInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.priceKeyboard.hide();
        return false;
    }
}
