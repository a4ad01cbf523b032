/*
 * Merges one page of held stocks into SelectHaveStockActivity's list and drives its paging state.
 * Page 1 replaces the list and later pages are appended. If hasNext is set, total becomes 1 and
 * page advances; otherwise total becomes 3, the footer shows the full-load text and its spinner is
 * hidden. Success and error both clear the loading flag and end the pull-to-refresh.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.StockBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class SelectStockCallback extends ErrorHandlingCallback<BaseBean<List<StockBean>>>
{
    final SelectHaveStockActivity activity;

    SelectStockCallback(SelectHaveStockActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<List<StockBean>>> response)
    {
        super.onSuccess(response);
        List<StockBean> mStocks = response.getBody().getData();
        BaseBean<List<StockBean>> baseBean = response.getBody();
        // An empty page changes no rows and is treated as the end of the list.
        if (!mStocks.isEmpty())
        {
            // Page 1 replaces the list; a later page is appended.
            if (baseBean.getPage() == 1)
                activity.stocks.clear();
            activity.stocks.addAll(mStocks);
            if (baseBean.isHasNext())
            {
                // SelectStockScrollListener checks for total 1 before loading more. For example,
                // page 2 with hasNext sets page to 3.
                activity.total = 1;
                activity.footerMoreText.setText(R.string.load_more);
                activity.page = baseBean.getPage() + 1;
            }
            else
            {
                activity.total = 3;
                activity.footerMoreText.setText(R.string.load_full);
                activity.footerProgress.setVisibility(View.GONE);
            }
            activity.adapter.notifyDataSetChanged();
        }
        else
        {
            activity.total = 3;
            activity.footerMoreText.setText(R.string.load_full);
            activity.footerProgress.setVisibility(View.GONE);
        }
        activity.loading = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<List<StockBean>>> response)
    {
        super.onError(response);
        activity.listView.onRefreshComplete();
        activity.loading = false;
    }
}
