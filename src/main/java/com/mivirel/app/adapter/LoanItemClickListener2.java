/*
 * Row click handler that opens PeiziDetailActivity for one loan. It passes the LoansDetailBean
 * captured when the row was bound as the "loanItem" extra and starts the activity from the
 * adapter's context.
 */
package com.mivirel.app.adapter;

import android.content.Intent;
import android.view.View;

import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.ui.PeiziDetailActivity;

class LoanItemClickListener2 implements View.OnClickListener {
    private final LoansDetailBean loanBean;
    final LoansDetailAdapter adapter;

    LoanItemClickListener2(LoansDetailAdapter loansdetailadapter, LoansDetailBean loansdetailbean) {
        this.adapter = loansdetailadapter;
        this.loanBean = loansdetailbean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.context.startActivity(new Intent(this.adapter.context, PeiziDetailActivity.class)
                .putExtra("loanItem", this.loanBean));
    }
}
