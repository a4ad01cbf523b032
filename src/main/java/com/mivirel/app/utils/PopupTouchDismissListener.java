/*
 * Touch handler that closes its popup if it is showing and sets the host Activity window's alpha
 * back to 1, fully opaque. A null or hidden popup is left alone.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupTouchDismissListener implements View.OnTouchListener {

    private final PopupWindow popupWindow;

    private final Context context;

    PopupTouchDismissListener(PopupWindow popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity)context).getWindow().setAttributes(lp);
        }
        // False lets the touch event continue to other handlers instead of consuming it.
        return false;
    }
}
