/*
 * Click handler that unwinds the trade flow. It finishes any select-holdings, stock detail and
 * buy-in screens tracked by ActivityStack. It also finishes the clicked screen itself when that
 * screen is the trade password screen.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mivirel.app.ActivityStack;
import com.mivirel.app.ui.BuyInActivity;
import com.mivirel.app.ui.SelectHaveStockActivity;
import com.mivirel.app.ui.StockDetailActivity;
import com.mivirel.app.ui.TradePsdCommitActivity;

class StockDetailResetClickListener implements View.OnClickListener {

    private final Context context;

    StockDetailResetClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivityByClass(SelectHaveStockActivity.class);
        ActivityStack.getInstance().finishActivityByClass(StockDetailActivity.class);
        ActivityStack.getInstance().finishActivityByClass(BuyInActivity.class);
        // A context of any other type keeps running; only the trade password screen closes itself
        // here.
        if (context instanceof TradePsdCommitActivity) {
            ((Activity)context).finish();
        }
    }
}
