/*
 * Scroll listener for NewsListActivity's list: it forwards each event to listView and, on a scroll
 * state change, may request the next page of messages.
 */
package com.mivirel.app.ui;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class NewsScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    NewsScrollListener(NewsListActivity newslistactivity)
    {
        super();
        activity = newslistactivity;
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
        // On any scroll state change, pageNum is requested only when messages exist, the last row
        // is visible and loadState is 1.
        if(activity.messages.size() != 0 && abslistview.getLastVisiblePosition() == -1 + abslistview.getCount() && activity.loadState == 1)
        {
            // The footer switches to the load-more text with its progress showing;
            // NewsListCallback sets loadState 3 and hides the progress once a reply has no next
            // page.
            activity.footerMoreText.setText(R.string.load_more);
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.requestPage(activity.pageNum);
        }
    }

    final NewsListActivity activity;
}
