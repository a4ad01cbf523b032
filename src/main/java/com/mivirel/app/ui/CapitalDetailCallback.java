/*
 * Handles one page of capital records for CapitalDetailActivity. A successful reply merges the
 * page into capitals, then sets loadState, the footer text and the next page number from whether
 * more pages follow; CapitalDetailScrollListener reads loadState and page to request the next one.
 * loadMode 1 makes the page replace the list instead of being appended to it.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.BasePageBean;
import com.mivirel.app.bean.CapitalBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class CapitalDetailCallback extends ErrorHandlingCallback<BaseBean<BasePageBean<List<CapitalBean>>>> {
    final CapitalDetailActivity activity;
    private final int loadMode;

    CapitalDetailCallback(CapitalDetailActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<BasePageBean<List<CapitalBean>>>> httpResponse2) {
        super.onSuccess(httpResponse2);
        // A null page body adds no rows, but the loading flag and the refresh header are still reset.
        BasePageBean<List<CapitalBean>> basePageBean = httpResponse2.getBody().getData();
        if (null != basePageBean) {
            List<CapitalBean> capitalBeans = basePageBean.getData();
            // The list is cleared when the reply is for page 1 or loadMode is 1; otherwise rows
            // are appended, so page 3 with loadMode 0 adds to the two pages already shown.
            if (httpResponse2.getBody().getPage() == 1 || loadMode == 1) {
                activity.capitals.clear();
            }
            if (!capitalBeans.isEmpty()) {
                activity.capitals.addAll(capitalBeans);
                // loadState 1 means another page can be fetched and 3 means everything is loaded;
                // page becomes the returned page plus one, so after page 2 the next request asks
                // for page 3.
                if (basePageBean.isHasNext()) {
                    activity.loadState = 1;
                    activity.footerMoreText.setText(R.string.load_more);
                    activity.page = basePageBean.getPage() + 1;
                } else {
                    activity.loadState = 3;
                    activity.footerMoreText.setText(R.string.load_full);
                    activity.footerProgress.setVisibility(View.GONE);
                }
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.loadState = 3;
                activity.footerMoreText.setText(R.string.load_full);
                activity.footerProgress.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
        }
        activity.loading = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(HttpResponse2<BaseBean<BasePageBean<List<CapitalBean>>>> httpResponse2) {
        super.onError(httpResponse2);
        activity.listView.onRefreshComplete();
    }
}
