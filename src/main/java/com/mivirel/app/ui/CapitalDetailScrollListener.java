/*
 * Scroll listener for CapitalDetailActivity's list that forwards scroll events to listView and, on
 * a scroll state change, may load the next page. That load happens only when capitals is not
 * empty, the last row is visible and loadState is 1, the value CapitalDetailCallback sets when
 * more pages follow.
 */
package com.mivirel.app.ui;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class CapitalDetailScrollListener implements AbsListView.OnScrollListener {
    final CapitalDetailActivity activity;

    CapitalDetailScrollListener(CapitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.listView.onScrollStateChanged(view, scrollState);
        if (activity.capitals.size() == 0) return;
        boolean scrollEnd = false;
        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            scrollEnd = true;
        }
        if (!scrollEnd) return;

        // 1: 还有下一页可加载
        if (activity.loadState == 1) {
            activity.footerMoreText.setText(R.string.load_more);
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.loadPage(activity.page);
        }
    }
}
