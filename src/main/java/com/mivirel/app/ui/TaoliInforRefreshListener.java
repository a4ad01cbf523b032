/*
 * Pull-to-refresh listener for TaoliInforActivity that forwards each refresh to the activity.
 */
package com.mivirel.app.ui;

import com.mivirel.app.widget.MyScrollViewRefreshi;

class TaoliInforRefreshListener implements MyScrollViewRefreshi.OnRefreshListener {

    final TaoliInforActivity activity;

    TaoliInforRefreshListener(TaoliInforActivity activity) {
        this.activity = activity;
    }

    /**
     * Each pull-to-refresh triggers a new loadFundCurrent request.
     */
    @Override
    public void onRefresh() {
        activity.loadFundCurrent();
    }
}
