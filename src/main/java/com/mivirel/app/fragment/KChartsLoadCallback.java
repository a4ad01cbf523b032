/*
 * Merges end-of-day chart data into KChartsFragment and redraws its chart. An empty tradeDate
 * replaces the entity list. Otherwise a page is appended only when it is older than the last held
 * entity, which keeps repeated pages out. An empty latest list sets loaded. The loading flag is
 * cleared after every success or error.
 */
package com.mivirel.app.fragment;

import android.text.TextUtils;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EodBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class KChartsLoadCallback extends ErrorHandlingCallback<BaseBean<EodBean>> {

    final KChartsFragment fragment;
    private final String tradeDate;

    KChartsLoadCallback(KChartsFragment fragment, String tradeDate) {
        this.fragment = fragment;
        this.tradeDate = tradeDate;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<EodBean>> response) {
        super.onSuccess(response);
        if (response.getBody().getData() != null) {
            if (!response.getBody().getData().getLatelyList().isEmpty()) {
                // Only an info type of "2" sets withDecimals to true; any other value, including
                // null, sets it to false.
                fragment.withDecimals = "2".equals(response.getBody()
                        .getData().getInfoType());
                if (TextUtils.isEmpty(tradeDate)) { // 第一次进入
                    fragment.entities.clear();
                    fragment.entities.addAll(response.getBody().getData()
                            .getLatelyList());
                } else {
                    // Trade dates must parse as integers. A page is appended only when the last
                    // held date is numerically greater than the first incoming one; an equal or
                    // larger incoming value drops the page.
                    if (Integer.parseInt(fragment.entities
                            .get(fragment.entities.size() - 1).getTradeDt()) > Integer.parseInt(response
                            .getBody().getData().getLatelyList().get(0)
                            .getTradeDt())) {
                        // load more
                        fragment.entities.addAll(response.getBody().getData()
                                .getLatelyList());
                    }
                }
                // If lastEntity is set and its trade date differs from the first entity in the
                // list, it is shown again before the chart is redrawn.
                if (fragment.lastEntity != null && !fragment.entities.isEmpty()
                        && !fragment.entities.get(0).getTradeDt()
                        .equals(fragment.lastEntity.getTradeDt())) {
                    fragment.showEntity(fragment.lastEntity);
                }
                fragment.chartView.setData(fragment.entities,
                        fragment.withDecimals);
            } else {
                if (response.getBody().getData().getLatelyList().isEmpty()) {
                    // An empty latest list marks the history as fully loaded.
                    fragment.loaded = true;
                }
            }
        }
        fragment.loading = false;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<EodBean>> response) {
        super.onError(response);
        fragment.loading = false;
    }
}
