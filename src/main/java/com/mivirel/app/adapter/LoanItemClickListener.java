/*
 * Opens the loan detail screen for one row: the loan bean goes into the intent under the key
 * "loanItem", and the adapter's package-visible context starts the activity.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.ui.PeiziDetailActivity;

class LoanItemClickListener implements View.OnClickListener {
	final LoansAdapter adapter;
	private final LoansDetailBean loan;

	LoanItemClickListener(LoansAdapter loansadapter, LoansDetailBean loansdetailbean) {
		adapter = loansadapter;
		loan = loansdetailbean;
	}

	@Override
	public void onClick(View arg0) {
		adapter.context.startActivity(new Intent(adapter.context,
                PeiziDetailActivity.class).putExtra("loanItem", loan));
	}
}
