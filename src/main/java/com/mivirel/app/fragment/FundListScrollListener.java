/*
 * Forwards scroll events to the fragment's fundList view. When scrolling settles with the last row
 * visible and scrollY equal to 1, it shows the loading footer and requests the next page.
 * FundListResponseCallback sets scrollY to 3 at the end, which stops further requests.
 */
package com.mivirel.app.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class FundListScrollListener implements AbsListView.OnScrollListener {

    final FundListFragment fragment;

    FundListScrollListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        fragment.fundList.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.fundList.onScrollStateChanged(view, scrollState);
        // An empty list never triggers paging.
        if (fragment.fundItems.size() != 0) {
            boolean last = view.getLastVisiblePosition() == view.getCount() - 1;
            if (last && fragment.scrollY == 1) {
                fragment.footerText.setText(R.string.load_more);
                fragment.footerProgress.setVisibility(View.VISIBLE);

                // Tab 0 loads with type 1 and other tabs with type 2, always at fragment.page.
                fragment.loadFunds(fragment.tabIndex == 0 ? 1 : 2, fragment.page);
            }
        }
    }
}
