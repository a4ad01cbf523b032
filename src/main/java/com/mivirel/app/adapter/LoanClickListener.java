package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.ui.PeiziDetailActivity;

/**
 * Starts PeiziDetailActivity with the loan bean from the clicked row's holder as the loanItem
 * extra. No transition is set, and the context is not cast.
 */
class LoanClickListener implements View.OnClickListener {
	final LoanAdapter adapter;

	LoanClickListener(LoanAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		adapter.context.startActivity(new Intent(adapter.context, PeiziDetailActivity.class).putExtra("loanItem", ((LoanAdapter.LoanViewHolder) v.getTag()).loanBean));
	}
}
