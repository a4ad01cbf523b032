/*
 * Handles the cancel-status response. When the body's data is Boolean.TRUE, it cancels the
 * request's task, dismisses the loading dialog and starts the adapter's ResizeAnimation on the
 * row's grandparent view; the end handler in EntrustAdapter then removes the entry. On error it
 * cancels the task and dismisses the dialog.
 */
package com.mivirel.app.adapter;

import android.app.Dialog;
import android.view.View;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

class CancelStatusCallback extends
        ErrorHandlingCallback<BaseBean<Boolean>> {
    final CancelEntrustCallback parent;
    private final Dialog dialog;
    private final View view;

    CancelStatusCallback(CancelEntrustCallback cancelentrustcallback, Dialog dialog, final View
            view) {
        super();
        this.parent = cancelentrustcallback;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<Boolean>> httpRequest) {
        super.onSuccess(httpRequest);
        // Boolean.TRUE.equals treats a null data field as not cancelled, instead of throwing on
        // unboxing.
        if (Boolean.TRUE.equals(httpRequest.getBody().getData())) {
            // 撤单成功，关闭对话框并收起该条目
            httpRequest.getTask().cancel();
            dialog.dismiss();
            parent.listener.adapter.throttle.launch((View)
                    view.getParent().getParent(), 0,
                    (((View) view.getParent().getParent())).getMeasuredHeight(), 100L);
        }
    }

    @Override
    public void onError(HttpResponse2<BaseBean<Boolean>> httpRequest) {
        super.onError(httpRequest);
        httpRequest.getTask().cancel();
        dialog.dismiss();
    }

}
