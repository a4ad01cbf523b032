/*
 * Runs once after layout: it reads bottomLine's measured width into indicatorWidth, places the tab
 * indicator at its start, and unregisters itself.
 */
package com.mivirel.app.ui;

import android.view.ViewTreeObserver;

class StockControlWidthListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final StockControlActivity activity;

    StockControlWidthListener(StockControlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        activity.indicatorWidth = activity.bottomLine.getWidth();
        activity.moveTabIndicator(0, 0);
        activity.bottomLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
