/*
 * On click, asks the shared ActivityStack to exit the app with the stored context and then
 * dismisses the dialog. showLogoutDialog wires it to its confirm button.
 */
package com.mivirel.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mivirel.app.ActivityStack;

class LogoutClickListener implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;

    LogoutClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().exitApp(context);
        dialog.dismiss();
    }
}
