/*
 * Scroll listener for CancellationActivity's order list that hands every scroll event and scroll
 * state change on to listView.
 */
package com.mivirel.app.ui;

import android.widget.AbsListView;

class CancellationScrollListener implements AbsListView.OnScrollListener {
    final CancellationActivity activity;

    CancellationScrollListener(CancellationActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll events go to listView first so that pull-to-refresh keeps working.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The state change is forwarded before the empty check, so listView sees it even when
        // entrusts holds no orders.
        activity.listView.onScrollStateChanged(view, scrollState);
        if (activity.entrusts.size() == 0) return;
        boolean scrollEnd = false;

        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            scrollEnd = true;
        }

        if (!scrollEnd) return;
    }
}
