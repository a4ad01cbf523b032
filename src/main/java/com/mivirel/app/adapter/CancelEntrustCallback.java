/*
 * Sends the follow-up check after a cancel-order request. On success it builds a second request
 * with setDelay(3000L), executes it and adds it to the hosting activity's pendingRequests list.
 * That request asks for the cancel status of the same entrust id, and on error the loading dialog
 * is dismissed. The dialog and row view pass on to CancelStatusCallback, which finishes the flow.
 * listener.adapter.context must be a BaseActivity, because of the cast.
 */
package com.mivirel.app.adapter;

import android.app.Dialog;
import android.view.View;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.ui.BaseActivity;

class CancelEntrustCallback extends ErrorHandlingCallback<BaseBean> {
    /**
     * Package-visible so that CancelStatusCallback can reach the adapter and its animation through
     * parent.listener.
     */
    final CancelEntrustClickListener listener;
    private final String entrustId;
    private final Dialog dialog;
    private final View view;


    CancelEntrustCallback(CancelEntrustClickListener cancelentrustclicklistener, String s, Dialog dialog,
                                  final View view) {
        super();
        this.listener = cancelentrustclicklistener;
        this.entrustId = s;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean> httpRequest) {
        super.onSuccess(httpRequest);
        // 成功后 ，获取撤单状态
        HttpResponse2 httpRequest2 = (new TypedRequest<BaseBean<Boolean>>(listener
                .adapter.context).setCacheKey("https://app.stocktrade.example/entrust/queryWithDrawStatus").setRequestMode(0x101)
                .setCallback(new CancelStatusCallback(this, dialog, view)).addHeader("id", entrustId)
                .setParser(new JsonResponseParser(new CancelStatusTypeToken(this))))
                .setDelay(3000L);
        httpRequest2.execute();
        ((BaseActivity) listener.adapter.context).pendingRequests.add(httpRequest2);
    }

    @Override
    public void onError(HttpResponse2<BaseBean> httpRequest) {
        super.onError(httpRequest);
        dialog.dismiss();
    }
}
