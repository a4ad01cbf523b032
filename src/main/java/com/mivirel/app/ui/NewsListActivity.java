/*
 * Shows a paged list of news or notices for one stock, picked by the integer source extra: 1
 * selects the notice endpoint and title, and any other value selects the news ones. onCreate reads
 * the extras, then initViews builds the pull-to-refresh list, footer and adapter over the shared
 * messages list, and then page 1 is requested. Pull-to-refresh and the error view's retry both
 * reset pageNum and ask for page 1 again. requestPage does nothing while loading is true, so only
 * one request is sent at a time.
 */
package com.mivirel.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivirel.app.R;
import com.mivirel.app.adapter.NoticeAdapter;
import com.mivirel.app.bean.MessageBean;
import com.mivirel.app.callback.RetryListener;
import com.mivirel.app.http.TypedRequest;
import com.mivirel.app.loader2.JsonResponseParser;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.utils.LoadableViewWrapper;
import com.mivirel.app.widget.AppTitle;
import com.mivirel.app.widget.ContentListViewAndEmpty;
import com.mivirel.app.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements View.OnClickListener,
        RetryListener, PullToRefreshListView.OnRefreshListener {

    /**
     * Injected wrapper that holds the list content; it is also handed to each request as its state
     * switcher and calls onRetry on this activity.
     */
    @ViewInject(R.id.wrapper)
    LoadableViewWrapper loadableWrapper;
    /**
     * Not injected: taken from the ContentListViewAndEmpty built in initViews.
     */
    PullToRefreshListView listView;
    @ViewInject(R.id.stock_detail_title)
    AppTitle titleBar;
    // 左边退出按钮
    @ViewInject(R.id.ll_left_title)
    LinearLayout leftTitleLayout;

    TextView footerMoreText;
    ProgressBar footerProgress;
    private LinearLayout footerView;
    NoticeAdapter adapter;
    /**
     * Sent as the pageNum header alongside the page argument; onRefresh and onRetry reset it to 1
     * before requesting.
     */
    int pageNum = 1;
    /**
     * Passed to setShowLoading on every request.
     */
    boolean hasMore = true;
    /**
     * The same list instance the adapter is built over, so it should be changed in place rather
     * than replaced.
     */
    List<MessageBean> messages = new ArrayList<>();

    private int source;
    // 股票名称
    private String stockName;
    private String stockCode;
    private String type;

    /**
     * Set when a request starts; while true, requestPage returns without sending anything.
     */
    boolean loading;
    int loadState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Extras are read before initViews because the adapter, title and request all use them; a
        // missing source falls back to 0, the news case.
        source = getIntent().getIntExtra("source", 0);
        stockName = getIntent().getStringExtra("stockName");
        stockCode = getIntent().getStringExtra("stockCode");
        type = getIntent().getStringExtra("type");

        initViews();
        requestPage(1);
    }

    private void initViews() {
        // Must run first: the @ViewInject fields stay null until injection.
        ViewUtils.inject(this);
        ContentListViewAndEmpty contentViewAndLoading = new ContentListViewAndEmpty(this, true);
        listView = (PullToRefreshListView) contentViewAndLoading.getListView();
        loadableWrapper.setContent(contentViewAndLoading);
        loadableWrapper.setOnRetryListener(this);
        listView.setOnRefreshListener(this);

        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerMoreText.setTextColor(getResources().getColor(R.color.dream_dark_fontcolor));
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        footerView.setClickable(true);
        // The footer is added before setAdapter, the order that older ListView versions require
        // for footers.
        listView.addFooterView(footerView);

        adapter = new NoticeAdapter(this, messages, R.layout.item_news_detail, type, source);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new NewsScrollListener(this));

        // stockName comes straight from the intent, so a missing extra shows as the text null in
        // the title.
        switch (source) {
            case 1:
                titleBar.setTitle(stockName + "-公告");
                break;

            default:
                titleBar.setTitle(stockName + "-新闻");
                break;
        }

        leftTitleLayout.setOnClickListener(this);
    }

    final void requestPage(int page) {
        if (!loading) {
            loading = true;
            String url;
            switch (source) {
                case 1:
                    url = "https://data.example/analyse/notice";
                    break;
                default:
                    url = "https://data.example/analyse/news";
                    break;
            }

            // For page 1 with pageNum 1 this sends pageIndex 1, pageSize 20 and pageNum 1, plus
            // the stockCode and type extras; NewsListCallback receives the page number so it knows
            // which page answered.
            new TypedRequest<>(this)
                    .setUrl(url)
                    .setRequestMode(257)
                    .setCallback(new NewsListCallback(this, page))
                    .addHeader("pageIndex", page + "")
                    .addHeader("pageSize", "20")
                    .addHeader("pageNum", pageNum + "")
                    .addHeader("stockCode", stockCode)
                    .addHeader("type", type)
                    .setParser(new JsonResponseParser(new NewsListType(this)))
                    .setDialog(DialogUtils.showLoadingDialog(this))
                    .setStateSwitcher(loadableWrapper)
                    .setShowLoading(hasMore)
                    .execute();
        }
    }

    @Override
    public void onRetry(View view) {
        // pageNum is reset before requestPage because the request reads it into its headers.
        pageNum = 1;
        requestPage(1);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        requestPage(1);
    }

    @Override
    public void onClick(View v) {
        // Only the left title area is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.ll_left_title:
                finish();
                break;

            default:
                break;
        }
    }

}
