/*
 * Adapts the request-level callback to one that sees the data itself. onSuccess passes on the
 * parsed result; onError turns the outcome into a message to show. onStart and onParsed do
 * nothing, and onCancelled is left to subclasses.
 */
package com.mivirel.app.http.request;

import android.app.Dialog;
import android.text.TextUtils;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.callback.ResultCallback;
import com.mivirel.app.http.HttpResponse2;

import java.io.IOException;

/**
 * A callback that receives the parsed body itself, or the message to show on failure. The
 * request's dialog is dismissed first.
 */
public abstract class RequestCallback<T> implements ResultCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(String error);

    public abstract void onCancelled();

    @Override
    public void onStart(HttpResponse2<T> hd) {
    }

    @Override
    public void onParsed(HttpResponse2<T> hd) {
    }

    @Override
    public void onSuccess(HttpResponse2<T> hd) {
        dismiss(hd);
        onSuccess(hd.getResult());
    }

    @Override
    public void onError(HttpResponse2<T> hd) {
        dismiss(hd);
        Object result = hd.getResult();
        // A non-empty server message on a BaseBean result takes precedence. Otherwise an
        // IOException, after setException's unwrapping, gets the network text, and anything else
        // gets the generic load-failure text.
        if (result instanceof BaseBean && !TextUtils.isEmpty(((BaseBean) result).getMessage())) {
            onError(((BaseBean) result).getMessage());
        } else if (hd.getException() instanceof IOException) {
            onError("网络无法连接，请检查网络设置");
        } else {
            onError("数据加载失败");
        }
    }

    private static void dismiss(HttpResponse2<?> hd) {
        Dialog dialog = hd.getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
