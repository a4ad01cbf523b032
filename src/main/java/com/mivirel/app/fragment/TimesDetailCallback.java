/*
 * Handles the intraday detail response for TimesFragment. It stamps each timely entry with the
 * previous close, hands the data to fenshiView and shows its date in yearView. It then forwards
 * the data to the host activity when that is StockControlActivity or StockKTimeDetailActivity.
 */
package com.mivirel.app.fragment;

import android.support.v4.app.FragmentActivity;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EomBean;
import com.mivirel.app.bean.TimesEntity;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.ui.StockControlActivity;
import com.mivirel.app.ui.StockKTimeDetailActivity;

/**
 * 拉取分时详情接口
 */
class TimesDetailCallback extends ErrorHandlingCallback<BaseBean<EomBean>> {
    final TimesFragment fragment;

    TimesDetailCallback(TimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<EomBean>> response) {
        super.onSuccess(response);
        // Without data or a timely list, nothing is drawn and the host activity is not notified.
        if (response.getResult().getData() == null || response.getResult().getData().getTimelyList() == null) {
            return;
        }
        // Done before setTimesList, so the view receives entries that already hold the previous
        // close.
        for (TimesEntity e : response.getResult().getData().getTimelyList()) {
            e.setPrePrice(response.getResult().getData().getPreClose());
        }
        fragment.fenshiView.setTimesList(response.getResult().getData());
        fragment.yearView.setText(response.getResult().getData().getDate() + " ");
        FragmentActivity activity = fragment.getActivity();
        // Any other host activity gets no callback; the data null checks here repeat the one at
        // the top.
        if(activity instanceof StockControlActivity && response.getResult().getData() != null) {
            StockControlActivity eomActivity = (StockControlActivity)activity;
            eomActivity.updateQuote(response.getResult().getData());
        } else if(activity instanceof StockKTimeDetailActivity && response.getResult().getData() != null) {
            StockKTimeDetailActivity eomActivity = (StockKTimeDetailActivity)activity;
            eomActivity.onEomLoaded(response.getResult().getData());
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<EomBean>> response) {
        super.onError(response);
    }
}
