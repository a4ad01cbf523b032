/*
 * Scroll listener for HistoryActivity's list that forwards scroll events to listView and may
 * request another page on a scroll state change. That request needs records to be non-empty, the
 * last row visible and totalPages equal to 1; it shows the load-more text and footer progress and
 * calls loadPage with currentPage.
 */
package com.mivirel.app.ui;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class HistoryScrollListener implements AbsListView.OnScrollListener {
    final HistoryActivity activity;

    HistoryScrollListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.listView.onScrollStateChanged(view, scrollState);
        if (activity.records.size() == 0) return;
        boolean scrollEnd = false;
        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            scrollEnd = true;
        }
        // 滚动到底，并且可以继续加载
        if (scrollEnd && activity.totalPages == 1) {
            activity.footerMoreText.setText(R.string.load_more);
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.loadPage(activity.currentPage);
        }
    }
}
