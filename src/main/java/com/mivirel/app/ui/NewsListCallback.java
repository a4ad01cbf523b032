/*
 * Applies one page of messages to NewsListActivity. On success with data it replaces or extends
 * messages, refreshes the adapter and sets loadState, pageNum and the footer views that
 * NewsScrollListener and the list depend on. Errors and successes both clear loading and end the
 * list refresh.
 */
package com.mivirel.app.ui;

import android.view.View;

import com.mivirel.app.R;
import com.mivirel.app.bean.BasePageBean;
import com.mivirel.app.bean.MessageBean;
import com.mivirel.app.callback.ErrorHandlingCallback;
import com.mivirel.app.http.HttpResponse2;

import java.util.List;

class NewsListCallback extends ErrorHandlingCallback<BasePageBean<List<MessageBean>>>
{

    NewsListCallback(NewsListActivity newslistactivity, int i)
    {
        super();
        activity = newslistactivity;
        loadType = i;
    }

    @Override
    public void onError(HttpResponse2<BasePageBean<List<MessageBean>>> httpresponse2)
    {
        super.onError(httpresponse2);
        activity.loading = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(HttpResponse2<BasePageBean<List<MessageBean>>> httpresponse2)
    {
        super.onSuccess(httpresponse2);
        // loading is cleared before the null check, so it is reset even when the body holds no
        // data.
        activity.loading = false;
        // A body with null data changes no messages, footer or paging state.
        if(httpresponse2.getBody().getData() != null)
        {
            BasePageBean<List<MessageBean>> basepagebean = httpresponse2.getBody();
            List<MessageBean> list = basepagebean.getData();
            // Page 1, or a loadType of 1, clears messages before the emptiness check, so an empty
            // replacing page leaves the list empty but still notifies the adapter.
            if(httpresponse2.getBody().getPage() == 1 || 1 == loadType)
            {
                activity.messages.clear();
            }
            if(!list.isEmpty())
            {
                activity.messages.addAll(list);
                // loadState 1 lets NewsScrollListener fetch pageNum, and 3 stops it. For example,
                // page 4 received gives pageNum 5.
                if(basepagebean.isHasNext())
                {
                    activity.loadState = 1;
                    activity.footerMoreText.setText(R.string.load_more);
                    activity.pageNum = 1 + basepagebean.getPage();
                }
                else
                {
                    activity.loadState = 3;
                    activity.footerMoreText.setText(R.string.load_full);
                    activity.footerProgress.setVisibility(View.GONE);
                }
                activity.adapter.notifyDataSetChanged();
            }
            else
            {
                // An empty page ends paging like a last page: loadState 3, the load-full text and
                // the progress hidden.
                activity.loadState = 3;
                activity.footerMoreText.setText(R.string.load_full);
                activity.footerProgress.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            activity.loading = false;
        }
        // The refresh indicator is reset whether or not data was present.
        activity.listView.onRefreshComplete();
    }

    /**
     * Fixed per request; 1 makes the reply replace messages whatever page it reports.
     */
    private final int loadType;
    final NewsListActivity activity;
}
