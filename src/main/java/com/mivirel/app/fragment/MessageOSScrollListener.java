/*
 * Passes scroll events on to the fragment's listView. When scrolling settles with the last row
 * visible and pageCount is 1, it shows the loading footer and requests currentPage.
 * MessageOSCallback sets pageCount to 3 once no more pages exist, which stops further requests.
 */
package com.mivirel.app.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class MessageOSScrollListener implements AbsListView.OnScrollListener {

    final MessageOSFragment fragment;

    MessageOSScrollListener(MessageOSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        fragment.listView.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.listView.onScrollStateChanged(view, scrollState);
        // No paging is attempted while the message list is empty.
        if (fragment.messages.size() != 0) {
            boolean last = view.getLastVisiblePosition() == view.getCount() - 1;
            if (last && fragment.pageCount == 1) {
                fragment.footerMore.setText(R.string.load_more);
                fragment.footerProgress.setVisibility(View.VISIBLE);

                fragment.loadMessages(fragment.currentPage);
            }
        }
    }
}
