/*
 * Applies one page of loan history to HistoryActivity through its shared fields: records,
 * historyAdapter, the footer views, totalPages and currentPage. totalPages becomes 1 when the
 * reply says another page follows and 3 when it does not, and currentPage is set to the page to
 * ask for next.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.LoansBean;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

/**
 * Handles one page of loan history. On success page 1 replaces the shown records and later pages
 * are added to them. On success or error it clears loading and ends the list refresh.
 */
class HistoryLoansCallback extends ErrorHandlingCallback<BaseBean<LoansBean>>
{

    HistoryLoansCallback(HistoryActivity historyactivity)
    {
        super();
        activity = historyactivity;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<LoansBean>> httpresponse2)
    {
        super.onError(httpresponse2);
        activity.loading = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<LoansBean>> httpresponse2)
    {
        super.onSuccess(httpresponse2);
        List<LoansDetailBean> list = httpresponse2.getBody().getData().getLoans();
        BaseBean<LoansBean> basebean = httpresponse2.getBody();
        // An empty page changes no records, even when it is page 1, and ends paging as if it were
        // the last page.
        if(!list.isEmpty())
        {
            if (basebean.getPage() == 1) activity.records.clear();
            activity.records.addAll(list);
            if(basebean.isHasNext())
            {
                // Example: page 2 with hasNext set gives totalPages 1 and currentPage 3; the
                // footer progress visibility is left as it is in this branch.
                activity.totalPages = 1;
                activity.footerMoreText.setText(R.string.load_more);
                activity.currentPage = basebean.getPage() + 1;
            }
            else
            {
                activity.totalPages = 3;
                activity.footerMoreText.setText(R.string.load_full);
                activity.footerProgress.setVisibility(View.GONE);
            }
            activity.historyAdapter.notifyDataSetChanged();
        }
        else
        {
            activity.totalPages = 3;
            activity.footerMoreText.setText(R.string.load_full);
            activity.footerProgress.setVisibility(View.GONE);
        }
        // Both flags are reset on every success path, as onError does.
        activity.loading = false;
        activity.listView.onRefreshComplete();
    }

    final HistoryActivity activity;
}
