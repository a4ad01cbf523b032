package com.mivirel.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the chosen month to the caller as the "month" extra with RESULT_OK. index must lie
 * within owner.monthItems.
 */
class SelectMonthItemClickListener implements View.OnClickListener
{
    private final int index;

    final SelectMonthActivity.MonthAdapter activity;

    SelectMonthItemClickListener(SelectMonthActivity.MonthAdapter activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("month", activity.owner.monthItems.get(index));
        activity.owner.setResult(Activity.RESULT_OK, intent);
        activity.owner.finish();
    }
}
