/*
 * Handles the entrust-list response for EntrustFragment: on success it replaces entrustList with
 * the returned data, stops the refresh and redraws. On error it only stops the refresh. The
 * requested flag is cleared on every path.
 */
package com.mivirel.app.fragment;

import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.EntrustBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

/**
 * 获取委托信息接口
 */
class EntrustCallback extends ErrorHandlingCallback<BaseBean<List<EntrustBean>>> {
    final EntrustFragment fragment;

    EntrustCallback(EntrustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse2<BaseBean<List<EntrustBean>>> response) {
        super.onSuccess(response);
        fragment.cacheable = false;
        // A failed business result leaves the list, adapter and pull-to-refresh indicator exactly
        // as they were.
        if (!response.getResult().isSuccess()) {
            fragment.requested = false;
            return;
        }
        fragment.entrustList.clear();
        fragment.entrustList.addAll(response.getResult().getData());
        fragment.listView.stopRefresh();
        fragment.adapter.notifyDataSetChanged();
        fragment.requested = false;
    }

    @Override
    public void onError(HttpResponse2<BaseBean<List<EntrustBean>>> response) {
        fragment.requested = false;
        super.onError(response);
        fragment.listView.stopRefresh();
    }
}
