/*
 * Touch listener that hides the soft keyboard on each touch and returns false. The view therefore
 * still gets the touch event.
 */
package com.mivirel.app.ui;

import android.view.MotionEvent;
import android.view.View;

class StockListPopupDismissListener implements android.view.View.OnTouchListener {

    final StockListActivity activity;

    StockListPopupDismissListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.softKeyboardHelper.hide();
        // Returning false leaves the event unconsumed, so normal touch handling continues.
        return false;
    }
}
