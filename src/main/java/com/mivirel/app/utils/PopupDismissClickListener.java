/*
 * Click handler that dismisses the popup window given at construction on each click, leaving the
 * host window's alpha untouched.
 */
package com.mivirel.app.utils;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;

    PopupDismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
