/*
 * Scroll listener for MoniTaoliActivity's list: it forwards every event to listView and, on a
 * scroll state change, may ask for the next page.
 */
package com.mivirel.app.ui;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class MoniTaoliScrollListener
    implements AbsListView.OnScrollListener
{

    MoniTaoliScrollListener(MoniTaoliActivity monitaolactivity)
    {
        super();
        activity = monitaolactivity;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        activity.listView.onScroll(abslistview, i, j, k);
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        activity.listView.onScrollStateChanged(abslistview, i);
        // load the next page once the last row is visible
        if(activity.moniItems.size() != 0 && abslistview.getLastVisiblePosition() == -1 + abslistview.getCount() && activity.pendingPage == 1)
        {
            // Items must exist, the last visible position must equal getCount() - 1 (position 19
            // of 20 rows) and pendingPage must be 1; then the footer shows load-more with its
            // progress and loadPage asks for page.
            activity.footerMoreText.setText(R.string.load_more);
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.loadPage(activity.page);
        }
    }

    final MoniTaoliActivity activity;
}
