/*
 * Click listener that closes SelectMonthActivity without setting a result itself.
 */
package com.mivirel.app.ui;

import android.view.View;

class SelectMonthCloseClickListener implements View.OnClickListener
{
    final SelectMonthActivity activity;

    SelectMonthCloseClickListener(SelectMonthActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
