package com.mivirel.app.widget;

import android.database.DataSetObserver;

/**
 * Refreshes the pinned section header whenever the adapter data changes
 * or is invalidated.
 */
class PinnedDataObserver extends DataSetObserver {

	final PinnedSectionListView listView;

	PinnedDataObserver(PinnedSectionListView listView) {
		this.listView = listView;
	}

	/**
	 * Both a data change and an invalidation redraw the header, so it never outlives its data.
	 */
	@Override
	public void onChanged() {
		listView.updatePinnedHeader();
	}

	@Override
	public void onInvalidated() {
		listView.updatePinnedHeader();
	}

}
