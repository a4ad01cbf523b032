/*
 * Touch listener that shows the soft keyboard on each touch and returns false. The view therefore
 * still gets the touch event.
 */
package com.mivirel.app.ui;

import android.view.MotionEvent;
import android.view.View;

class StockListPopupShowListener implements android.view.View.OnTouchListener {

    final StockListActivity activity;

    StockListPopupShowListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.softKeyboardHelper.show();
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
