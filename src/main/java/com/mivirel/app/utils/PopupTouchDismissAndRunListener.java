/*
 * Touch handler for a popup. If its popup is showing, it closes the popup and sets the host
 * window's alpha back to 1, fully opaque. When mode is 0, it then opens another popup through
 * DialogUtils.showMyPeiziPopup with mode 1, whether or not a popup was just closed.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupTouchDismissAndRunListener implements View.OnTouchListener {

    private final PopupWindow popupWindow;

    private final Context context;

    private final int mode;

    private final View anchorView;

    private final View view;


    PopupTouchDismissAndRunListener(PopupWindow popupWindow, Context context, int mode,
                                    View anchorView, View view) {
        this.popupWindow = popupWindow;
        this.context = context;
        this.mode = mode;
        this.anchorView = anchorView;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Context must be an Activity here, since its window attributes are read and written
            // back.
            WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity)context).getWindow().setAttributes(lp);
        }
        if (mode == 0) {
            DialogUtils.showMyPeiziPopup(anchorView, view, context, 1);
        }
        // Returning false leaves the touch unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
}
