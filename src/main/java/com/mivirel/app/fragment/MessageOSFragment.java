/*
 * Lists messages for the "source" argument in pages of ten and fetches the first page as soon as
 * the view is built. initView sets up a pull-to-refresh list with a footer, an adapter over the
 * shared messages list, and a scroll listener that receives this fragment. loadMessages sends one
 * request at a time, guarded by loading, with the page number in a header. Retry and
 * pull-to-refresh both restart at page 1. The wrapper serves both as the request's state switcher
 * and as the retry target.
 */
package com.mivirel.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.MessageAdapter;
import com.mivirel.app.bean.MessageBean;
import com.mivirel.app.bean.PageBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MessageOSFragment extends Fragment implements RetryListener,PullToRefreshListView.OnRefreshListener{

    @ViewInject(R.id.wrapper)
    LoadableViewWrapper wrapper;
    PullToRefreshListView listView;
    private LinearLayout footerView;
    TextView footerMore;
    ProgressBar footerProgress;
    MessageAdapter adapter;

    private String source;
    /**
     * Passed to setShowLoading, so the loading state is shown only while more pages are expected.
     * It starts true, so the first load shows it.
     */
    boolean hasMore = true;
    int pageCount;
    int currentPage = 1;
    boolean loading;

    /**
     * The same list the adapter is built on, so changes to it are what the adapter reads.
     */
    List<MessageBean> messages = new ArrayList<MessageBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_msg, null);

        source = getArguments().getString("source");
        initView(mainView);
        loadMessages(1);
        return mainView;
    }

    private void initView(View mainView) {
        ViewUtils.inject(this, mainView);
        ContentListViewAndEmpty contentListViewAndEmpty = new ContentListViewAndEmpty(getActivity(), true);
        listView = (PullToRefreshListView) contentListViewAndEmpty.getListView();
        wrapper.setContent(contentListViewAndEmpty);
        wrapper.setOnRetryListener(this);
        listView.setOnRefreshListener(this);
        // footer
        footerView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMore = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerMore.setTextColor(getResources().getColor(R.color.dream_dark_fontcolor));
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        footerView.setClickable(true);
        // The footer, with its "more" text and progress bar, is made clickable and added before
        // setAdapter is called.
        listView.addFooterView(footerView);

        adapter = new MessageAdapter(getActivity(), messages, R.layout.item_message);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new MessageOSScrollListener(this));
    }

    void loadMessages(int page) {
        // A call made while a request is pending is dropped, so a refresh or retry during loading
        // does not start a second request.
        if (!loading) {
            loading = true;
            // The page size is fixed at 10 in the query, and the source appears both in the query
            // and as a header. The page is sent only in the pageIndex header, and the callback
            // also receives it.
            new TypedRequest<MessageBean>(getActivity())
                    .setUrl(String.format("https://app.stockapp.example/msg/list?pageSize=10&status=3&source=%s", source))
                    .setRequestMode(257)
                    .setCallback(new MessageOSCallback(this, page))
                    .addHeader("source", source)
                    .addHeader("pageIndex", page + "")
                    .setParser(new JsonResponseParser<PageBean<List<MessageBean>>>(
                            new TypeToken<PageBean<List<MessageBean>>>() {
                            }))
                    .setDialog(DialogUtils.showLoadingDialog(getActivity()))
                    .setStateSwitcher(wrapper)
                    .setShowLoading(hasMore)
                    .execute();
        }
    }

    @Override
    public void onRetry(View v) {
        // Resets the page counter before reloading so that later paging starts from the first page
        // again.
        currentPage = 1;
        loadMessages(1);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadMessages(1);
    }
}
