/*
 * Response handler for CancellationActivity's order list. On success it replaces entrusts with the
 * returned orders, notifies the adapter, ends the pull-to-refresh and clears loading; on error it
 * clears loading after the base handling.
 */
package com.mivirel.app.ui;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EntrustBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class CancellationOrdersCallback extends ErrorHandlingCallback<BaseBean<List<EntrustBean>>> {
    final CancellationActivity activity;

    CancellationOrdersCallback(CancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<List<EntrustBean>>> httpResponse2) {
        super.onSuccess(httpResponse2);
        // The old rows are cleared before the empty check, so an empty reply leaves an empty list
        // rather than stale orders.
        activity.entrusts.clear();
        List<EntrustBean> entrustBeans = httpResponse2.getBody().getData();
        BaseBean<List<EntrustBean>> baseBean = httpResponse2.getBody();
        if (!entrustBeans.isEmpty()) {
            activity.entrusts.addAll(entrustBeans);
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
        activity.loading = false;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<List<EntrustBean>>> httpResponse2) {
        super.onError(httpResponse2);
        activity.loading = false;
    }
}
