/*
 * Applies one page of the loan list to PeiZiActivity. Page 1 also refreshes the totals header.
 * Every successful page replaces the list contents, sets loadState and the next page, notifies the
 * adapter, clears the loading flag and ends the refresh on listView. Errors also clear loading and
 * end the refresh, so the list can be reloaded.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansBean;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.DataFormatUtils;

import java.util.List;

/**
 * 获取配资列表数据
 */
class LoansCallback extends ErrorHandlingCallback<BaseBean<LoansBean>> {
    final PeiZiActivity activity;

    LoansCallback(PeiZiActivity peiZiActivity) {
        this.activity = peiZiActivity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<LoansBean>> httpResponse2) {
        super.onSuccess(httpResponse2);
        List<LoansDetailBean> loans = httpResponse2.getBody().getData().getLoans();
        BaseBean<LoansBean> bean = httpResponse2.getBody();
        // Totals come only with the first page; later pages leave the header and the loans field
        // as that page set them.
        if (bean.getPage() == 1) {
            this.activity.loans = httpResponse2.getBody().getData();
            this.activity.totalMarginText.setText(DataFormatUtils.formatMoneyWide(this.activity.loans.getTotalMargin()));
            this.activity.totalBorrowMoneyText.setText(DataFormatUtils.formatMoneyWide(this.activity.loans.getTotalBorrowMoney()));
            this.activity.totalLoanCountText.setText("(" + this.activity.loans.getTotalLoanCount() + ")");
        }
        // Calling clear() before addAll() means the list shows only this page's loans, not loans
        // collected across pages.
        this.activity.loanDetails.clear();
        this.activity.loanDetails.addAll(loans);
        // With more pages, loadState is 1 and page is one past this page (page 2 gives 3).
        // Otherwise loadState is 3.
        if (bean.isHasNext()) {
            this.activity.loadState = 1;
            this.activity.page = bean.getPage() + 1;
        } else {
            this.activity.loadState = 3;
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.loading = false;
        this.activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<LoansBean>> httpResponse2) {
        super.onError(httpResponse2);
        this.activity.loading = false;
        this.activity.listView.onRefreshComplete();
    }
}
