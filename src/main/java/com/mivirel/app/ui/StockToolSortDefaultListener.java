/*
 * Handles the default-sort option in StockToolListActivity's sort popup. Only a switch from
 * sortType 1 changes the selection, the button image and the list. The popup is dismissed every
 * time.
 */
package com.mivirel.app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.mivirel.app.R;

class StockToolSortDefaultListener implements android.view.View.OnClickListener {

    final StockToolListActivity activity;
    private final LinearLayout zhinengLayout;
    private final LinearLayout zhangLayout;

    StockToolSortDefaultListener(StockToolListActivity activity, LinearLayout zhinengLayout, LinearLayout zhangLayout) {
        this.activity = activity;
        this.zhinengLayout = zhinengLayout;
        this.zhangLayout = zhangLayout;
    }

    @Override
    public void onClick(View v) {
        // Tapping the option that is already active skips the reload and only closes the popup.
        if (activity.sortType == 1) {
            zhinengLayout.setSelected(true);
            zhangLayout.setSelected(false);
            activity.sortType = 0;
            activity.sortButton.setBackgroundResource(R.drawable.sort_zhineng);
            // The list reloads after sortType is set to 0, so the new request uses the new order.
            activity.reloadList();
        }
        activity.sortPopup.dismiss();
    }
}
