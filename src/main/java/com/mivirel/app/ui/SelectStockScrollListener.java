/*
 * Forwards scroll events to the pull-to-refresh list. When the scroll state changes with the last
 * row visible, it asks the activity for the next page of holdings.
 */
package com.mivirel.app.ui;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class SelectStockScrollListener implements AbsListView.OnScrollListener
{
    final SelectHaveStockActivity activity;

    SelectStockScrollListener(SelectHaveStockActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        activity.listView.onScrollStateChanged(view, scrollState);
        // With no rows there is nothing to scroll past, so no load starts.
        if (activity.stocks.size() == 0)
        {
            return;
        }

        boolean scrollEnd = view.getLastVisiblePosition() == view.getCount() - 1;
        // A load starts only when total is 1, the value SelectStockCallback sets while more pages
        // exist.
        if (scrollEnd && activity.total == 1)
        {
            activity.footerMoreText.setText(R.string.load_more);
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.loadHoldings();
        }
    }
}
