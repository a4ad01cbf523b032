/*
 * Loads one list of messages into StockControlActivity, chosen by the type given at construction.
 * Type 1 targets the notice list, adapter and loading wrapper; any other value targets the news
 * ones. On success with data, the chosen list is replaced by the returned page, the matching
 * hasMore flag is taken from hasNext, and the wrapper shows its content. On error the chosen
 * wrapper shows its error view.
 */
package com.mivirel.app.ui;

import com.mivirel.app.adapter.NoticeAdapter;
import com.mivirel.app.bean.BasePageBean;
import com.mivirel.app.bean.MessageBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;
import com.mivirel.app.utils.LoadableViewWrapper;

import java.util.List;

class StockControlMessageCallback extends ErrorHandlingCallback<BasePageBean<List<MessageBean>>>
{
    /**
     * Picks the target list; only 1 is special, so 0 and 2 both mean news.
     */
    private final int listType;

    final StockControlActivity activity;

    StockControlMessageCallback(StockControlActivity activity, int type)
    {
        this.activity = activity;
        listType = type;
    }

    @Override
    public void onSuccess(HttpResponse2<BasePageBean<List<MessageBean>>> response)
    {
        super.onSuccess(response);
        // With null data the lists, flags and wrappers keep their current state.
        if (response.getBody().getData() != null)
        {
            List<MessageBean> messages;
            NoticeAdapter messageAdapter;
            LoadableViewWrapper wrapper;
            switch (listType)
            {
                case 1:
                    messages = activity.noticeList;
                    messageAdapter = activity.noticeAdapter;
                    wrapper = activity.noticeLoadView;
                    activity.noticeHasMore = response.getBody().isHasNext();
                    break;
                default:
                    messages = activity.newsList;
                    messageAdapter = activity.newsAdapter;
                    wrapper = activity.newsLoadView;
                    activity.newsHasMore = response.getBody().isHasNext();
                    break;
            }

            List<MessageBean> beans = response.getBody().getData();
            // Each success replaces rather than appends, so the list holds only the latest page.
            messages.clear();
            if (!beans.isEmpty())
            {
                messages.addAll(beans);
                messageAdapter.notifyDataSetChanged();
            }

            // updateMoreVisibility receives the page as returned, even when it is empty.
            activity.updateMoreVisibility(beans, response.getBody().isHasNext());
            wrapper.showContent();
        }
    }

    @Override
    public void onError(HttpResponse2<BasePageBean<List<MessageBean>>> response)
    {
        super.onError(response);
        LoadableViewWrapper wrapper;
        switch (listType)
        {
            case 1:
                wrapper = activity.noticeLoadView;
                break;
            default:
                wrapper = activity.newsLoadView;
                break;
        }
        wrapper.showError();
    }
}
