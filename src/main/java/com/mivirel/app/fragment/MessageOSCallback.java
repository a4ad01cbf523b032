/*
 * Applies a page of messages to MessageOSFragment. The BaseBean wraps a BasePageBean whose inner
 * list holds the messages. The outer page number, or a loadType of 1, decides whether the list is
 * cleared first. The inner hasNext flag sets pageCount to 1 and advances currentPage, or sets it
 * to 3 and hides the footer spinner; MessageOSScrollListener checks pageCount before paging.
 * loading is cleared and the list's refresh is stopped after every response.
 */
package com.mivirel.app.fragment;

import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.bean.BaseBean;
import com.mivirel.app.bean.BasePageBean;
import com.mivirel.app.bean.MessageBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class MessageOSCallback extends
        ErrorHandlingCallback<BaseBean<BasePageBean<List<MessageBean>>>> {

    final MessageOSFragment fragment;
    private final int loadType;

    MessageOSCallback(MessageOSFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(
            HttpResponse2<BaseBean<BasePageBean<List<MessageBean>>>> response) {
        super.onSuccess(response);
        fragment.loading = false;
        if (response.getBody().getData() != null) {
            BasePageBean<List<MessageBean>> messageBean = response.getBody()
                    .getData();
            List<MessageBean> messages = messageBean.getData();
            // The clear test uses the outer body's page number, whereas currentPage is derived
            // from the inner page.
            if (response.getBody().getPage() == 1
                    || this.loadType == 1) {
                fragment.messages.clear();
            }
            if (!messages.isEmpty()) {
                fragment.messages
                        .addAll(messages);
                if (messageBean.isHasNext()) {
                    fragment.pageCount = 1;
                    fragment.footerMore
                            .setText(R.string.load_more);
                    // Example: inner page 2 with hasNext true makes currentPage 3.
                    fragment.currentPage = messageBean.getPage() + 1;
                } else {
                    fragment.pageCount = 3;
                    fragment.footerMore
                            .setText(R.string.load_full);
                    fragment.footerProgress
                            .setVisibility(View.GONE);
                }
                fragment.adapter.notifyDataSetChanged();
            } else {
                // An empty page ends paging the same way as a last page does.
                fragment.pageCount = 3;
                fragment.footerMore.setText(R.string.load_full);
                fragment.footerProgress.setVisibility(View.GONE);
            }
            // On success hasMore is cleared only when data is present; null data leaves it
            // unchanged.
            fragment.hasMore = false;
        }
        fragment.listView.stopRefresh();
    }

    @Override
    public void onError(
            HttpResponse2<BaseBean<BasePageBean<List<MessageBean>>>> response) {
        super.onError(response);
        fragment.loading = false;
        fragment.hasMore = false;
        fragment.listView.stopRefresh();
    }
}
