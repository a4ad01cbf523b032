/*
 * Click handler that maps a fixed action code to a screen launch from the given Activity: 1 opens
 * WarningActivity and 2 opens AddMoneyActivity.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivirel.app.ui.AddMoneyActivity;
import com.mivirel.app.ui.WarningActivity;

class StartActivityClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so a given listener always launches the same screen.
     */
    private final int action;

    private final Activity activity;

    /**
     * @param action 动作
     * @param activity activity
     */
    StartActivityClickListener(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                activity.startActivity(new Intent(activity, WarningActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, AddMoneyActivity.class));
                break;
            // Any other code, such as 0 or 3, makes the click do nothing.
            default:
                break;
        }
    }
}
