package com.mivirel.app.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Forwards scroll events to the registered scroll listeners and keeps the
 * pinned section header up to date.
 */
class PinnedScrollListener implements AbsListView.OnScrollListener {

	final PinnedSectionListView listView;

	PinnedScrollListener(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!listView.scrollListeners.isEmpty()) {
			for (AbsListView.OnScrollListener l : listView.scrollListeners) {
				l.onScrollStateChanged(view, scrollState);
			}
		}
	}

	/**
	 * Registered listeners are notified first, so they still get events when there is no adapter
	 * or nothing is visible.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!listView.scrollListeners.isEmpty()) {
			for (AbsListView.OnScrollListener l : listView.scrollListeners) {
				l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}

		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || visibleItemCount == 0) return; // nothing to do

		final boolean isFirstVisibleItemSection = PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem));

		if (isFirstVisibleItemSection) {
			// Child 0 is the view of firstVisibleItem.
			View sectionView = listView.getChildAt(0);
			// A section flush with the top padding is drawn by the list itself, so the pinned copy
			// would duplicate it.
			if (sectionView.getTop() == listView.getPaddingTop()) { // view sticks to the top, no need for pinned shadow
				listView.hidePinnedHeader();
			} else { // section doesn't stick to the top, make sure we have a pinned shadow
				listView.configurePinnedHeader(firstVisibleItem, firstVisibleItem, visibleItemCount);
			}
		} else { // section is not at the first visible position
			// -1 means no section exists at or above the first visible item.
			int sectionPosition = listView.findSectionPosition(firstVisibleItem);
			if (sectionPosition > -1) {
				listView.configurePinnedHeader(sectionPosition, firstVisibleItem, visibleItemCount);
			} else {
				listView.hidePinnedHeader();
			}
		}
	}
}
