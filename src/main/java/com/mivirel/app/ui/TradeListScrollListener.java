/*
 * Forwards scroll events from TradeActivity's list to its listView. When scrolling settles on the
 * last row and pageState is 1, it starts loading the next page.
 */
package com.mivirel.app.ui;

import android.view.View;
import android.widget.AbsListView;

import com.mivirel.app.R;

class TradeListScrollListener implements AbsListView.OnScrollListener{
	final TradeActivity activity;
	
	TradeListScrollListener(TradeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwarding lets listView run its own scroll handling.
		activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Events reach listView first, even with an empty list, so pull-to-refresh keeps
		// working.
		activity.listView.onScrollStateChanged(view, scrollState);
		
		// With an empty stockList there is nothing to page past, so paging is skipped.
		if(activity.stockList.size() == 0){
			return;
		}
		// Example: with 20 rows the last visible position 19 equals the count minus 1, so this is
		// the last row. The status text and progress bar are shown before loadFryPage is called.
		boolean isLastRow = (view.getLastVisiblePosition() == (view.getCount() - 1));
		if(isLastRow && activity.pageState == 1){
			activity.statusText.setText(R.string.load_more);
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.loadFryPage();
		}
	}
}
