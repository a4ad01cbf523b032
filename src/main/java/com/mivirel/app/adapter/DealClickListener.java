/*
 * Opens DealDetailActivity for the deal at the position captured at bind time, passing the bean as
 * the Serializable extra dealbean, then plays a custom transition. The cast requires the adapter's
 * context to be a QueryActivity.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.ui.DealDetailActivity;
import com.mivirel.app.ui.QueryActivity;

import java.io.Serializable;

class DealClickListener implements View.OnClickListener {
	final DealAdapter adapter;
	private final int position;

	DealClickListener(DealAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		adapter.context.startActivity(new Intent(adapter.context, DealDetailActivity.class).putExtra("dealbean", (Serializable) adapter.deals.get(this.position)));
		((QueryActivity) adapter.context).overridePendingTransition(R.anim.go_in_y, R.anim.go_out_alpha);
	}
}
