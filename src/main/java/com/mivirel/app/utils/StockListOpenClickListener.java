/*
 * Click handler that closes the dialog and finishes any stock list screen already tracked by
 * ActivityStack. It then starts a fresh stock list for a result with request code 1, so the
 * caller's onActivityResult receives the answer.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.ui.StockListActivity;

class StockListOpenClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private final Context context;

    StockListOpenClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityStack.getInstance().finishActivityByClass(StockListActivity.class);
        // The context must be an Activity, because startActivityForResult is called on it through
        // a cast.
        Intent intent = new Intent(context, StockListActivity.class);
        ((Activity)context).startActivityForResult(intent, 1);
    }
}
