/*
 * Runnable that asks the list view to recompute its pinned section header.
 */
package com.mivirel.app.widget;

class PinnedRefreshRunnable implements Runnable {

	final PinnedSectionListView listView;

	PinnedRefreshRunnable(PinnedSectionListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.updatePinnedHeader();
	}
}
