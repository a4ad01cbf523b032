/*
 * Click handler that closes the dialog, then finishes any stock detail and buy-in screens held in
 * ActivityStack. It also finishes the calling screen when that screen is a TradePsdCommitActivity.
 * Unlike SelectHaveStockClickListener, it opens no new screen.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mivirel.app.ui.BuyInActivity;
import com.mivirel.app.ui.StockDetailActivity;
import com.mivirel.app.ui.TradePsdCommitActivity;
import com.mivirel.app.ActivityStack;

class TradePsdCommitExitClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private final Context context;

    TradePsdCommitExitClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityStack.getInstance().finishActivityByClass(StockDetailActivity.class);
        ActivityStack.getInstance().finishActivityByClass(BuyInActivity.class);
        // A context of any other type is not finished, so the caller stays open.
        if (context instanceof TradePsdCommitActivity) {
            ((Activity)context).finish();
        }
    }
}
