/*
 * Click handler that opens the in-app web page screen on the β coefficient page with a fixed
 * title; it needs only a Context, not an Activity.
 */
package com.mivirel.app.utils;

import android.content.Context;
import android.view.View;

import com.mivirel.app.ui.WebActivity;

class CoefficientClickListener implements View.OnClickListener {

    private final Context context;

    CoefficientClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(context, "母基金的β系数", "https://www.stocks.example/mobile/s_coefficient");
    }
}
