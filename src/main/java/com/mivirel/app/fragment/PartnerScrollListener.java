/*
 * Forwards each scroll event to PartnerFragment's list view. On any scroll-state change it checks
 * three things: the list has details, the last row is visible and loadState is 1. When all three
 * hold, it shows the footer's loading text and progress and requests the page at pageIndex.
 */
package com.mivirel.app.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class PartnerScrollListener implements AbsListView.OnScrollListener {
  final PartnerFragment fragment;

  PartnerScrollListener(PartnerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    fragment.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    fragment.listView.onScrollStateChanged(view, scrollState);
    boolean notEmpty = fragment.details.size() != 0;
    // Positions are zero-based, so with 20 rows the last visible position must be 19.
    boolean lastItem = view.getLastVisiblePosition() == view.getCount() - 1;
    if (notEmpty && lastItem && fragment.loadState == 1) {
      fragment.footerText.setText(R.string.load_more);
      fragment.footerProgress.setVisibility(View.VISIBLE);
      fragment.loadCommissions(fragment.pageIndex);
    }
  }
}
