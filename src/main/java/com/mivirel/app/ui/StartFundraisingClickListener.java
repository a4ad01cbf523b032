package com.mivirel.app.ui;

import android.view.View;

/**
 * Leaves the fundraising flow through the activity on click.
 */
class StartFundraisingClickListener implements View.OnClickListener
{
    final StartFundraisingActivity activity;

    StartFundraisingClickListener(StartFundraisingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.exitFlow();
    }
}
