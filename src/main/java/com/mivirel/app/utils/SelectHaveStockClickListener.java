/*
 * Click handler that closes the dialog and finishes any open stock detail and buy-in screens
 * through ActivityStack. It opens the select-holdings screen only if none is already on the stack.
 * It also finishes the calling screen when that screen is the trade password screen.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.ui.BuyInActivity;
import com.mivirel.app.ui.SelectHaveStockActivity;
import com.mivirel.app.ui.StockDetailActivity;
import com.mivirel.app.ui.TradePsdCommitActivity;

class SelectHaveStockClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private final Context context;

    SelectHaveStockClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Activity activity = ActivityStack.getInstance().findActivity(SelectHaveStockActivity.class);
        ActivityStack.getInstance().finishActivityByClass(StockDetailActivity.class);
        ActivityStack.getInstance().finishActivityByClass(BuyInActivity.class);
        // Starting the screen only when the lookup found none avoids putting a second copy of the
        // holdings screen on the stack.
        if (activity == null) {
            context.startActivity(new Intent(context, SelectHaveStockActivity.class));
        }
        if (context instanceof TradePsdCommitActivity) {
            ((Activity)context).finish();
        }
    }
}
