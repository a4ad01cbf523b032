/*
 * One-shot layout listener that moves the news indicator to its starting position once newsLine
 * has been laid out. It then unregisters itself so later layouts do not reset the indicator.
 */
package com.mivirel.app.ui;

import android.view.ViewTreeObserver;

class StockControlInitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final StockControlActivity activity;

    StockControlInitLayoutListener(StockControlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        activity.moveNewsIndicator(0, 0);
        activity.newsLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
