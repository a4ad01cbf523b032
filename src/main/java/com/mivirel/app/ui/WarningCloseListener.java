/*
 * Closes the warning screen when the attached view is clicked.
 */
package com.mivirel.app.ui;

import android.view.View;

class WarningCloseListener implements View.OnClickListener {
	
	final WarningActivity activity;
	
	WarningCloseListener(WarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
