/*
 * Click handler that opens the shared in-app web page screen on the stock buying rules page,
 * passing a fixed Chinese title and page address.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.view.View;

import com.mivirel.app.ui.WebActivity;

class BuyRulesWebClickListener implements View.OnClickListener {

    private final Activity activity;

    BuyRulesWebClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(activity, "购买规则", "https://www.stocks.example/mobile/stock_buy_rules.html");
    }
}
