package com.mivirel.app.adapter;

import android.view.View;

/**
 * Records the tapped row's position, fixed when the row was bound, as the adapter's selection,
 * then redraws the list so the mark moves there.
 */
class TimeItemClickListener implements View.OnClickListener {
	final TimeAdapter adapter;
	private final int position;

	TimeItemClickListener(TimeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		adapter.selectedIndex = position;
		adapter.notifyDataSetChanged();
	}
}
