package com.mivirel.app.fragment;

import android.widget.AbsListView;

/**
 * 滚动监听
 */
class ZiXuanScrollListener implements AbsListView.OnScrollListener {
    final ZiXuanFragment fragment;

    ZiXuanScrollListener(ZiXuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Refreshes only once scrolling stops, when the first visible row moves more than 10 past
        // pendingRequestId, e.g. from 0 to 11.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && Math.abs(fragment.listView.getFirstVisiblePosition() - fragment.pendingRequestId) > 10) {
            fragment.requestStockList(fragment.listView.getFirstVisiblePosition(), true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
