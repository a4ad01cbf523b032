/*
 * Handles the rise-sort option in StockToolListActivity's sort popup. Only a switch from sortType
 * 0 changes the selection, the button image and the list. The popup is dismissed every time.
 */
package com.mivirel.app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.mivirel.app.R;

class StockToolSortRiseListener implements android.view.View.OnClickListener {

    final StockToolListActivity activity;
    private final LinearLayout zhinengLayout;
    private final LinearLayout zhangLayout;

    StockToolSortRiseListener(StockToolListActivity activity, LinearLayout zhinengLayout, LinearLayout zhangLayout) {
        this.activity = activity;
        this.zhinengLayout = zhinengLayout;
        this.zhangLayout = zhangLayout;
    }

    @Override
    public void onClick(View v) {
        // If sortType is already 1, no reload happens and the popup simply closes.
        if (activity.sortType == 0) {
            activity.sortType = 1;
            zhinengLayout.setSelected(false);
            zhangLayout.setSelected(true);
            activity.sortButton.setBackgroundResource(R.drawable.sort_zhang);
            // The reload comes after sortType becomes 1, so the refreshed list uses the rise
            // order.
            activity.reloadList();
        }
        activity.sortPopup.dismiss();
    }
}
